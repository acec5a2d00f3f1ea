package com.fast.ax.autoclicker.automatictap.util;

import android.provider.Settings;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class AccessibilityUtil {
    /**
     * Matches when any enabled service entry contains this package name as a substring.
     */
    public static boolean isAccessibilityServiceEnabled(EasyClickApplication context) {
        String ser = context.getPackageName();
        try {
            Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        String settingValue = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting means no services are enabled, so the result is false.
        if (settingValue != null) {
            return settingValue.contains(ser);
        }
        return false;
    }
}

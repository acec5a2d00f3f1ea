package com.fast.ax.autoclicker.automatictap.util;

import android.os.Build;

public final class DeviceInfo {
    /**
     * Gives "BRAND_MODEL", joined by one underscore.
     */
    public static String getDeviceName() {
        return Build.BRAND + "_" + Build.MODEL;
    }
}

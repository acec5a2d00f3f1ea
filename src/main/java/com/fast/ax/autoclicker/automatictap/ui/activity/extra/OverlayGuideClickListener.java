/*
 * Click handler that logs perm_battery_click. When the app is not yet exempt from battery
 * optimizations, it asks the system to exempt it. If that request screen cannot be started, it
 * falls back to the app's details settings screen, and a failure there is only printed.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class OverlayGuideClickListener implements View.OnClickListener {

    public final PermissionGuideV3Activity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("perm_battery_click");
        PermissionGuideV3Activity activity = this.activity;
        String name = "power";
        Object service = activity.getSystemService(name);
        PowerManager manager = (PowerManager) service;
        String pkg = activity.getPackageName();
        // An app that is already exempt gets no screen at all; the click is only logged.
        if (!manager.isIgnoringBatteryOptimizations(pkg)) {
            Intent intent;
            try {
                intent = new Intent();
                name = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
                intent.setAction(name);
                pkg = activity.getPackageName();
                String scheme = "package:";
                // The URI has the form package: followed by the package name, which is how the
                // request action names the app to exempt.
                String q = scheme + pkg;
                Uri uri = Uri.parse(q);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception unused) {
                // Fall back to the app details screen.
                try {
                    name = "android.settings.APPLICATION_DETAILS_SETTINGS";
                    intent = new Intent().setAction(name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pkg = activity.getPackageName();
                    String part = "package";
                    // Uri.fromParts builds the same package form, with the name as the
                    // scheme-specific part and no fragment.
                    Uri uri = Uri.fromParts(part, pkg, null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public OverlayGuideClickListener(PermissionGuideV3Activity activity) {
        this.activity = activity;
    }
}

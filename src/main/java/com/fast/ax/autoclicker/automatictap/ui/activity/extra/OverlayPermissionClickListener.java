/*
 * Click handler that logs perm_overlay_click. Only while the app cannot draw overlays, it opens
 * the system overlay permission screen for this package through the activity's settingsLauncher.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class OverlayPermissionClickListener implements View.OnClickListener {

    public final PermissionGuideV3Activity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("perm_overlay_click");
        PermissionGuideV3Activity activity = this.activity;
        Context applicationContext = activity.getApplicationContext();
        Intent intent = null;
        // The check uses the application context. Once the permission is granted, the click does
        // nothing beyond logging.
        boolean hasPermission = Settings.canDrawOverlays(applicationContext);
        if (!hasPermission) {
            String action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            String packageName = applicationContext.getPackageName();
            String fmt = "package:";
            String pkg = fmt + packageName;
            Uri uri = Uri.parse(pkg);
            intent = new Intent(action, uri);
            activity.settingsLauncher.launch(intent);
        }
    }

    public OverlayPermissionClickListener(PermissionGuideV3Activity activity) {
        this.activity = activity;
    }
}

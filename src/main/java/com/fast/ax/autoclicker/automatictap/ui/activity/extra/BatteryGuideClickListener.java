/*
 * Click handler on the permission guide screen that records a perm_access_click event and then
 * asks the guide activity to request accessibility permission.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class BatteryGuideClickListener implements View.OnClickListener {

    public final PermissionGuideV3Activity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("perm_access_click");
        // Once accessibility is ready, the click is only logged and no request is made.
        if (!PermissionChecker.isAccessibilityReady()) {
            PermissionGuideV3Activity activity = this.activity;
            activity.requestAccessibilityPermission(activity);
        }
    }

    public BatteryGuideClickListener(PermissionGuideV3Activity activity) {
        this.activity = activity;
    }
}

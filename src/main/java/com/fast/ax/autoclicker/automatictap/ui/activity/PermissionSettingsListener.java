package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.app.Activity;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.PermissionGuideV3Activity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class PermissionSettingsListener implements View.OnClickListener {
    public final PermissionChecker.SettingsPrompt popup;
    public final Activity activity;

    public PermissionSettingsListener(PermissionChecker.SettingsPrompt popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.trackClick("perm_go_to_settings");
        // It acts only when the clicked view's context is an Activity. dismiss() is called on the popup
        // before accessibility settings open for this activity's class.
        if (view.getContext() instanceof Activity) {
            this.popup.dismiss();
            PermissionGuideV3Activity.openAccessibilitySettings(this.activity, this.activity.getClass());
        }
    }
}

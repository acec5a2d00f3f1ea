/*
 * Handles the agree button of the consent dialog. It logs the click, stores
 * settings.permission.agree as true, closes the dialog, and asks the dialog's guide to request
 * accessibility permission for the given activity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import app.settings.SettingsStore;

public final class PermissionAgreeClickListener implements View.OnClickListener {
    public final PermissionGuideV3Activity.ConsentDialog parent;
    public final Activity activity;

    public PermissionAgreeClickListener(final PermissionGuideV3Activity.ConsentDialog parent,
                                        final Activity activity) {
        super();
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("dialog_accessibility_agree");
        // The flag is written before the permission request starts, so it is stored whatever the
        // outcome of that request.
        SettingsStore.putBoolean("settings.permission.agree", true);
        parent.dismiss();
        parent.guide.requestAccessibilityPermission(activity);
    }
}

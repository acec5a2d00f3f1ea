package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Start button of the mode dialog. It logs the click before the permission check.
 */
public final class StartModeClickListener implements View.OnClickListener {

    public final HomeFragment$7 dialog;

    @Override
    public final void onClick(View view) {
        BasePopupView dialog = this.dialog;
        // The suffix is fixed, so the event name is always "mode_dialog_start_0".
        AnalyticsHelper.trackClick("mode_dialog_start_" + 0);
        if (PermissionChecker.hasPermissions(dialog.getActivity())) {
            throw null;
        }
    }

    public StartModeClickListener(HomeFragment$7 dialog) {
        this.dialog = dialog;
    }
}

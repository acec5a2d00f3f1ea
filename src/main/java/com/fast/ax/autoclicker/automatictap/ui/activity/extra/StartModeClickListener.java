package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptMergeActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import purchase.PurchaseState;

/**
 * Start button of the mode dialog. It logs the click before the permission check, then starts the
 * dialog's mode: modes 1 to 6 with a script built from their settings, mode 7 through
 * ScriptMergeActivity.
 */
public final class StartModeClickListener implements View.OnClickListener {

    public final HomeModeDialog dialog;

    @Override
    public final void onClick(View view) {
        HomeModeDialog dialog = this.dialog;
        AnalyticsHelper.trackClick("mode_dialog_start_" + dialog.mode);
        if (PermissionChecker.checkAndRequest(dialog.getActivity())) {
            HomeFragment fragment = dialog.fragment;
            if (dialog.mode < 7) {
                PurchaseState.instance.start(dialog.mode, ModeActivity.buildScript(dialog.mode), fragment.permissionLauncher);
            } else {
                fragment.mergeLauncher.launch(new Intent(dialog.getActivity(), ScriptMergeActivity.class));
            }
            dialog.dismiss();
        }
    }

    public StartModeClickListener(HomeModeDialog dialog) {
        this.dialog = dialog;
    }
}

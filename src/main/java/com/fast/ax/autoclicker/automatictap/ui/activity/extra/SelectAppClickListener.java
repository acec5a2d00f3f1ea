package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.SelectAppActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

/**
 * Opens app selection from the home dialog for the dialog's mode, e.g. mode 2 logs
 * "from_app_start_2" and sends mode 2. Mode 7 goes on to ScriptMergeActivity after the pick.
 */
public final class SelectAppClickListener implements View.OnClickListener {

    public final HomeModeDialog dialog;

    @Override
    public final void onClick(View view) {
        HomeModeDialog dialog = this.dialog;
        AnalyticsHelper.trackClick("from_app_start_" + dialog.mode);
        Intent intent = new Intent(dialog.getActivity(), SelectAppActivity.class).putExtra("mode", dialog.mode);
        if (dialog.mode != 7) {
            dialog.fragment.selectAppMode = dialog.mode;
            dialog.fragment.selectAppLauncher.launch(intent);
        } else {
            dialog.fragment.mergeSelectAppLauncher.launch(intent);
        }
        dialog.dismiss();
    }

    public SelectAppClickListener(HomeModeDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Opens ModeSettingActivity for the mode held by a HomeModeDialog, logging the click and passing
 * the mode as the "mode" extra through VersionFlags.startActivity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

/**
 * Uses the dialog's own mode, e.g. mode 4 logs "mode_dialog_setting_4" and sends mode 4.
 */
public final class ModeSettingClickListener implements View.OnClickListener {
    public final HomeModeDialog dialog;

    public ModeSettingClickListener(HomeModeDialog homeFragment$7) {
        dialog = homeFragment$7;
    }

    public final void onClick(View view) {
        HomeModeDialog homeFragment$7 = this.dialog;
        // The mode is read when the click happens, not when the listener is built, so it reflects
        // the dialog's mode at that moment.
        int intValue = homeFragment$7.mode;
        AnalyticsHelper.trackClick("mode_dialog_setting_" + intValue);
        Intent intent = new Intent(homeFragment$7.getActivity(), ModeSettingActivity.class);
        intent.putExtra("mode", intValue);
        VersionFlags.startActivity(homeFragment$7.getActivity(),
                intent,
                VersionFlags.keyOf(ModeSettingActivity.class),
                false);
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

/**
 * The mode is fixed at 0, so the event is always "mode_dialog_setting_0" and the settings screen
 * opens with mode 0.
 */
public final class ModeSettingClickListener implements View.OnClickListener {
    public final HomeFragment$7 dialog;

    public ModeSettingClickListener(HomeFragment$7 homeFragment$7) {
        dialog = homeFragment$7;
    }

    public final void onClick(View view) {
        HomeFragment$7 homeFragment$7 = this.dialog;
        int intValue = 0;
        AnalyticsHelper.trackClick("mode_dialog_setting_" + intValue);
        Intent intent = new Intent(homeFragment$7.getActivity(), ModeSettingActivity.class);
        intent.putExtra("mode", intValue);
        VersionFlags.launch(homeFragment$7.getActivity(),
                intent,
                VersionFlags.keyOf(ModeSettingActivity.class),
                false);
    }
}

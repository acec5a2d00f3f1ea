/*
 * Home-screen click handler whose constructor action code picks one of three screens: 0 opens the
 * user guide without a mode extra, 1 opens mode settings with mode 6, and any other value opens
 * the user guide with mode 2. Each branch first logs its own tracking name and then starts the
 * screen through VersionFlags.startActivity, keyed by the target class.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

public final class HomeGuideClickListener implements View.OnClickListener {

    private final int action;
    private final HomeFragment fragment;

    public HomeGuideClickListener(HomeFragment f, int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_setting_3");
                // No mode extra is added here, so UserGuideActivity receives an intent without
                // "mode", unlike the default branch, which passes 2.
                Intent intent = new Intent(fragment.requireActivity(), UserGuideActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(UserGuideActivity.class), false);
                break;
            }
            case 1: {
                AnalyticsHelper.trackClick("iv_home_button_1_2");
                Intent intent = new Intent(fragment.requireActivity(), ModeSettingActivity.class);
                intent.putExtra("mode", 6);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(ModeSettingActivity.class), false);
                break;
            }
            default: {
                AnalyticsHelper.trackClick("iv_home_button_3_1");
                Intent intent = new Intent(fragment.requireActivity(), UserGuideActivity.class);
                intent.putExtra("mode", 2);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(UserGuideActivity.class), false);
                break;
            }
        }
    }
}

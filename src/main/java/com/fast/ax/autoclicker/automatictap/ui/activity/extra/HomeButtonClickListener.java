/*
 * Handles clicks on three HomeFragment buttons, chosen by mode. Mode 0 opens ModeSettingActivity
 * with a mode extra of 4, mode 1 opens StatActivity, and any other value opens ModeSettingActivity
 * with a mode extra of 5. Each branch first logs its own click event, then launches from the
 * fragment's activity through VersionFlags.startActivity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import common.VersionFlags;

public final class HomeButtonClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch. This is not the value put in the intent's mode extra: selector 0
     * sends extra 4.
     */
    public final int mode;
    public final HomeFragment fragment;

    public HomeButtonClickListener(final HomeFragment fragment, final int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                final HomeFragment fragment = this.fragment;
                AnalyticsHelper.trackClick("iv_home_button_6_2");
                final Intent scrollTimeIntent = new Intent(fragment.requireActivity(), ModeSettingActivity.class);
                // The default branch sends 5 under the key mode, where branch 0 sends 4 under the
                // same key.
                scrollTimeIntent.putExtra("mode", 5);
                VersionFlags.startActivity(fragment.requireActivity(), scrollTimeIntent, VersionFlags.keyOf(ModeSettingActivity.class),
                        false);
                return;
            case 0:
                final HomeFragment fragment_ = this.fragment;
                AnalyticsHelper.trackClick("iv_home_button_4_2");
                final Intent pixelIntent = new Intent(fragment_.requireActivity(), ModeSettingActivity.class);
                pixelIntent.putExtra("mode", 4);
                VersionFlags.startActivity(fragment_.requireActivity(), pixelIntent, VersionFlags.keyOf(ModeSettingActivity.class),
                        false);
                return;
            case 1:
                final HomeFragment fragment2 = this.fragment;
                AnalyticsHelper.trackClick("iv_home_button_setting_8");
                final Intent statIntent = new Intent(fragment2.requireActivity(), StatActivity.class);
                VersionFlags.startActivity(fragment2.requireActivity(), statIntent, VersionFlags.keyOf(StatActivity.class),
                        false);
                return;
        }
    }
}

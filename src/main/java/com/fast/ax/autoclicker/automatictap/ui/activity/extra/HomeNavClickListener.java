/*
 * Handles three home navigation buttons, and each branch tracks its own click event first. Type 0
 * opens the user guide for mode 4, type 1 opens MoreActivity, and any other value opens the user
 * guide for mode 5.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

@SuppressWarnings("all")
public final class HomeNavClickListener implements View.OnClickListener {
    // Selects which click action this listener runs
    public final int type;
    public final HomeFragment fragment;

    public HomeNavClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeFragment homeFragment = this.fragment;
        // Only 0 and 1 are matched, so 2 or any other int lands in default. Each branch returns,
        // so no case falls through into the next.
        switch (i) {
            case 0:
                AnalyticsHelper.trackClick("iv_home_button_4_1");
                Intent intent = new Intent(homeFragment.requireActivity(), UserGuideActivity.class);
                intent.putExtra("mode", 4);
                // The launch goes through VersionFlags.startActivity with the target class's key
                // and false, not through homeFragment.startActivity.
                VersionFlags.startActivity(homeFragment.requireActivity(), intent, VersionFlags.keyOf(UserGuideActivity.class), false);
                return;
            case 1:
                AnalyticsHelper.trackClick("iv_home_button_setting_9");
                // MoreActivity gets no mode extra, unlike the two guide branches.
                Intent intent2 = new Intent(homeFragment.requireActivity(), MoreActivity.class);
                VersionFlags.startActivity(homeFragment.requireActivity(), intent2, VersionFlags.keyOf(MoreActivity.class), false);
                return;
            default:
                AnalyticsHelper.trackClick("iv_home_button_6_1");
                Intent intent3 = new Intent(homeFragment.requireActivity(), UserGuideActivity.class);
                intent3.putExtra("mode", 5);
                VersionFlags.startActivity(homeFragment.requireActivity(), intent3, VersionFlags.keyOf(UserGuideActivity.class), false);
                return;
        }
    }
}

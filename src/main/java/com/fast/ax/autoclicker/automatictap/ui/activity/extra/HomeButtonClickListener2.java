/*
 * Click handler for home-screen buttons whose int tag chooses the target. Tag 0 opens the CPS
 * test, tag 1 opens the user guide with the extra "mode" set to 6, and any other tag opens mode 2
 * through the fragment. Tags 0 and 1 record a click event before starting their activity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.ui.activity.CPSTestActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class HomeButtonClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeButtonClickListener2(HomeFragment fragment, int tag) {
        this.type = tag;
        this.fragment = fragment;
    }
    public final int type;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_setting_4");
                Intent cpsIntent = new Intent(fragment.requireActivity(), CPSTestActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), cpsIntent, VersionFlags.keyOf(CPSTestActivity.class), false);
                return;
            }
            case 1: {
                AnalyticsHelper.trackClick("iv_home_button_1_1");
                Intent guideIntent = new Intent(fragment.requireActivity(), UserGuideActivity.class);
                guideIntent.putExtra("mode", 6);
                VersionFlags.startActivity(fragment.requireActivity(), guideIntent, VersionFlags.keyOf(UserGuideActivity.class), false);
                return;
            }
            default: {
                // Any tag other than 0 or 1 lands here, with no click event recorded.
                fragment.openModeActivity(2);
                return;
            }
        }
    }
}

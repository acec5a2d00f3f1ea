/*
 * Handles clicks on HomeFragment buttons. Type 0 logs the click and opens FAQActivity. Any other
 * type calls the fragment's openModeActivity with 6.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.FAQActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import common.VersionFlags;

public final class HomeFaqClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeFaqClickListener(final HomeFragment fragment, final int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                // Unlike branch 0, this branch logs no click event here before handing off.
                fragment.openModeActivity(6);
                return;
            case 0:
                final HomeFragment fragment = this.fragment;
                AnalyticsHelper.trackClick("iv_home_button_setting_5");
                final Intent intent = new Intent(fragment.requireActivity(), FAQActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent, VersionFlags.keyOf(FAQActivity.class),
                        false);
                return;
        }
    }
}

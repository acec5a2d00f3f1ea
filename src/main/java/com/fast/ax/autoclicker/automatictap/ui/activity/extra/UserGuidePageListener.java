/*
 * Forwards every page change of the guide's ViewPager2 to the activity's updatePage with the new
 * page index.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.viewpager2.widget.ViewPager2;

public final class UserGuidePageListener extends ViewPager2.OnPageChangeCallback {
    public final UserGuideActivity activity;

    public UserGuidePageListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePage(position);
    }
}

/*
 * When ViewPager2 settles on a page, redraws that page's app list so its rows reflect check flags
 * that may have changed while another page was shown.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SelectAppActivity activity;

    public PageChangeListener(SelectAppActivity selectAppActivity) {
        activity = selectAppActivity;
    }

    @Override
    public void onPageSelected(int position) {
        SelectAppActivity host = activity;
        // The adapter is null until that fragment has built it, so pages not yet created are
        // skipped. Every entry in fragments must be an AppSelectFragment, or the cast throws.
        if (((AppSelectFragment) host.fragments.get(position)).appAdapter != null)
            ((AppSelectFragment) host.fragments.get(position)).appAdapter.notifyDataSetChanged();
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * "Next" button of the intro (FunctionNavActivity, kind 0): shows the pager's following page.
 */
public final class ProgressStartRunnable implements View.OnClickListener {
    public final int kind;
    public final FunctionNavActivity activity;
    public final ViewPager2 viewPager;

    public ProgressStartRunnable(int kind, FunctionNavActivity activity, ViewPager2 viewPager) {
        this.kind = kind;
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && viewPager.getCurrentItem() + 1 < activity.pagerAdapter.getItemCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}

/*
 * Supplies three intro pages to a ViewPager2, each a TutorialPageFragment built with its page
 * number and layout.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fast.ax.autoclicker.automatictap.R;

public final class NavPagerAdapter extends FragmentStateAdapter {
    public NavPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions 0 to 2 map to pages 1 to 3; with getItemCount at 3 the pager asks for no other
        // position, and the default repeats page 1.
        switch (position) {
            case 0:
                return TutorialPageFragment.newInstance(1, R.layout.fragment_nav_1);
            case 1:
                return TutorialPageFragment.newInstance(2, R.layout.fragment_nav_2);
            case 2:
                return TutorialPageFragment.newInstance(3, R.layout.fragment_nav_3);
            default:
                return TutorialPageFragment.newInstance(1, R.layout.fragment_nav_1);
        }
    }

    @Override
    public final int getItemCount() {
        // Must stay equal to the number of cases above so every page shown has its own layout.
        return 3;
    }
}

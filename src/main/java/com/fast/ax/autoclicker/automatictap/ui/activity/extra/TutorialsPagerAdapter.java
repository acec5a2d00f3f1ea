/*
 * Supplies seven mode tutorials to a ViewPager2 in the order single, multi, sync, long-press,
 * edge, record and multi-script, each a TutorialPageFragment whose page number is its position
 * plus one.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fast.ax.autoclicker.automatictap.R;

public final class TutorialsPagerAdapter extends FragmentStateAdapter {
    public TutorialsPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position n maps to page n+1; for example, position 3 gives page 4 with the long-press
        // layout. The default repeats page 1 and is not reached while getItemCount stays 7.
        switch (position) {
            case 0:
                return TutorialPageFragment.newInstance(1, R.layout.fragment_single_mode_tutorials);
            case 1:
                return TutorialPageFragment.newInstance(2, R.layout.fragment_multi_mode_tutorials);
            case 2:
                return TutorialPageFragment.newInstance(3, R.layout.fragment_sync_mode_tutorials);
            case 3:
                return TutorialPageFragment.newInstance(4, R.layout.fragment_long_press_mode_tutorials);
            case 4:
                return TutorialPageFragment.newInstance(5, R.layout.fragment_edge_mode_tutorials);
            case 5:
                return TutorialPageFragment.newInstance(6, R.layout.fragment_record_mode_tutorials);
            case 6:
                return TutorialPageFragment.newInstance(7, R.layout.fragment_multi_script_tutorials);
            default:
                return TutorialPageFragment.newInstance(1, R.layout.fragment_single_mode_tutorials);
        }
    }

    @Override
    public final int getItemCount() {
        // Must match the seven cases above; raising it without adding a case would show the
        // single-mode page again at the new position.
        return 7;
    }
}

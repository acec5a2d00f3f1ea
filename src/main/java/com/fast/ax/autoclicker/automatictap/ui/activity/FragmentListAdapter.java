/*
 * Feeds a ViewPager2 from a caller-built list of Fragment instances. The page count is the list
 * size, and each position returns the stored instance rather than a new one.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt fragment. A position outside 0..size-1 makes the list's get() throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }
}

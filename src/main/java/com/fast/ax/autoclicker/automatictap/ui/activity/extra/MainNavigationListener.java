/*
 * Switches fragments through BitmapUtil.showFragment when a navigation bar item is selected, and
 * logs each switch with the menu item's id name.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.MenuItem;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Keeps the MainActivity given at construction for the navigation bar callback: the first item
 * shows the home tab, the second the script list.
 */
public final class MainNavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.v2_home_menu_1) {
            AnalyticsHelper.trackClick("v2_home_menu_1");
            BitmapUtil.showFragment(activity, activity.homeFragment, activity.fragments);
            return true;
        }
        if (item.getItemId() == R.id.v2_home_menu_2) {
            AnalyticsHelper.trackClick("v2_home_menu_2");
            BitmapUtil.showFragment(activity, activity.menuFragment, activity.fragments);
            return true;
        }
        // Any other item is reported as not handled. Returning false tells the navigation bar not
        // to show that item as selected.
        return false;
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Keeps the MainActivity given at construction for the navigation bar callback.
 */
public final class MainNavigationListener implements NavigationBarView.c_2 {
    public final MainActivity activity;

    public MainNavigationListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

package com.fast.ax.autoclicker.automatictap.util;

import androidx.lifecycle.r_2;

import com.fast.ax.autoclicker.automatictap.data.AppItem;

import java.util.List;

/**
 * Process-wide shared state; currentApp stays null until some caller assigns it.
 */
public final class AppItemStore {
    public static final r_2<List<AppItem>> appList = new r_2<List<AppItem>>();

    public static final r_2<List<AppItem>> filteredAppList = new r_2<List<AppItem>>();

    public static AppItem currentApp;
}

package com.fast.ax.autoclicker.automatictap.util;

import androidx.lifecycle.MutableLiveData;

import com.fast.ax.autoclicker.automatictap.data.AppItem;

import java.util.List;

/**
 * Process-wide shared state; currentApp stays null until some caller assigns it.
 */
public final class AppItemStore {
    public static final MutableLiveData<List<AppItem>> appList = new MutableLiveData<List<AppItem>>();

    public static final MutableLiveData<List<AppItem>> filteredAppList = new MutableLiveData<List<AppItem>>();

    public static AppItem currentApp;
}

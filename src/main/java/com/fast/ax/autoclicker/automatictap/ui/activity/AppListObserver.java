package com.fast.ax.autoclicker.automatictap.ui.activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each emitted list is appended to the shared list instead of replacing it. The fragment's adapter
 * is then told through notifyDataSetChanged().
 */
public final class AppListObserver implements androidx.lifecycle.Observer {
    public final AppSelectFragment fragment;
    public final List appList;

    public AppListObserver(AppSelectFragment appSelectFragment, CopyOnWriteArrayList list) {
        this.fragment = appSelectFragment;
        this.appList = list;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        appList.addAll(list);
        this.fragment.appAdapter.notifyDataSetChanged();
    }
}

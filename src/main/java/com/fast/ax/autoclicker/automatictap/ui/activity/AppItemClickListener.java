/*
 * Makes the app list single-choice. A tapped row becomes the only checked AppItem and is recorded
 * in the static AppItemStore.currentApp, and the previous choice is unchecked.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppItemClickListener implements OnItemClickListener {

    public final List items;

    public AppItemClickListener(CopyOnWriteArrayList<AppItem> appItems) {
        items = appItems;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // This is null on the first selection, so there is nothing to uncheck.
        AppItem currentApp = AppItemStore.currentApp;
        if (currentApp != null) {
            currentApp.setCheck(false);
        }

        // The position indexes the list passed to the constructor, so it must be the same list, in
        // the same order, that the adapter shows.
        AppItem appItem = (AppItem) this.items.get(position);
        appItem.setCheck(true);
        AppItemStore.currentApp = appItem;

        // A full refresh redraws both the old row and the new row, so both check marks update.
        adapter.notifyDataSetChanged();
    }
}

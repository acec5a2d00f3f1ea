package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppItemClickListener implements w4.b_2 {

    public final List items;

    public AppItemClickListener(CopyOnWriteArrayList<AppItem> appItems) {
        items = appItems;
    }

    @Override
    public void a(u4.c_2 adapter, int position) {

        // Unchecks the previously current app before checking the tapped one, so the old choice
        // loses its mark.
        AppItem currentApp = AppItemStore.currentApp;
        if (currentApp != null) {
            currentApp.setCheck(false);
        }

        AppItem appItem = (AppItem) this.items.get(position);
        appItem.setCheck(true);
        // The tapped item becomes the shared current app read on the next click.
        AppItemStore.currentApp = appItem;

        adapter.g();
    }
}

/*
 * Runnable that makes a BaseQuickAdapter redraw all its rows when run; callers hand it to a
 * handler post or to ScriptManager.saveBackgroundWithRefresh.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterRefreshRunnable implements Runnable {

    /**
     * Action 1 comes from the stop callback and 0 from the rename listener, and both branches make
     * the same full refresh.
     */
    private final int action;
    private final BaseQuickAdapter adapter;

    public AdapterRefreshRunnable(BaseQuickAdapter a, int c) {
        this.action = c;
        this.adapter = a;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                adapter.notifyDataSetChanged();
                return;
            default:
                adapter.notifyDataSetChanged();
                return;
        }
    }
}

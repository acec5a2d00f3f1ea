/*
 * Refreshes the adapter given at construction by calling notifyDataSetChanged. The type field only
 * picks a switch branch, and every type, 0 or any other, makes that same call.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterNotifyRunnable implements Runnable {
    public final int type;
    public final BaseQuickAdapter adapter;

    public AdapterNotifyRunnable(final BaseQuickAdapter adapter, final int type) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                adapter.notifyDataSetChanged();
                return;
            case 0:
                adapter.notifyDataSetChanged();
                return;
        }
    }
}

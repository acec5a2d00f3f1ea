package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import u4.c_2;

/**
 * Runnable that calls adapter.g(). Type 0 and every other type take the same path.
 */
public final class AdapterNotifyRunnable implements Runnable {
    public final int type;
    public final c_2 adapter;

    public AdapterNotifyRunnable(final c_2 adapter, final int type) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                adapter.g();
                return;
            case 0:
                adapter.g();
                return;
        }
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

public final class AdapterRefreshRunnable implements Runnable {

    private final int action;
    private final u4.c_2 adapter;

    public AdapterRefreshRunnable(u4.c_2 a, int c) {
        this.action = c;
        this.adapter = a;
    }

    @Override
    public void run() {
        // Both action values make the same call. The value only records the caller: renaming
        // passes 0 and AdapterRefreshCallback passes 1.
        switch (action) {
            case 0:
                adapter.g();
                return;
            default:
                adapter.g();
                return;
        }
    }
}

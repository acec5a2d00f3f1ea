package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import state.ModeListener;

/**
 * Only a stop triggers a refresh, and it is posted to the application handler rather than run on
 * the calling thread. Start and pause are ignored.
 */
public final class AdapterRefreshCallback implements ModeListener {

    private final u4.c_2 adapter;

    public AdapterRefreshCallback(u4.c_2 a) {
        this.adapter = a;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
        EasyClickApplication.instance.handler.post(new AdapterRefreshRunnable(adapter, 1));
    }

    @Override
    public void onPaused() {
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import mode.ModeListener;

/**
 * Only a stop triggers a refresh, and it is posted to the application handler rather than run on
 * the calling thread. Start and finish are ignored.
 */
public final class AdapterRefreshCallback implements ModeListener {

    private final BaseQuickAdapter adapter;

    public AdapterRefreshCallback(BaseQuickAdapter a) {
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
    public void onFinished() {
    }
}

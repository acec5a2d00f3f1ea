package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import mode.ModeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ModeHandlerListener implements ModeListener {
    public ModeHandlerListener(BaseQuickAdapter<?, ?> adapter) {
        this.callback = adapter;
    }

    public final BaseQuickAdapter<?, ?> callback;

    /**
     * callback.notifyDataSetChanged() is posted to the application handler rather than run on the caller's thread.
     * The other two events are ignored.
     */
    @Override
    public void onFinished() {
        // 交给应用的Handler执行
        EasyClickApplication.instance.handler.post(() -> callback.notifyDataSetChanged());
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStopped() {

    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import mode.ModeListener;

import u4.c_2;

public final class ModeHandlerListener implements ModeListener {
    public ModeHandlerListener(c_2 adapter) {
        this.callback = adapter;
    }

    public final c_2 callback;

    /**
     * callback.g() is posted to the application handler rather than run on the caller's thread.
     * The other two events are ignored.
     */
    @Override
    public void onFinished() {
        // 交给应用的Handler执行
        EasyClickApplication.instance.handler.post(() -> callback.g());
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStopped() {

    }
}

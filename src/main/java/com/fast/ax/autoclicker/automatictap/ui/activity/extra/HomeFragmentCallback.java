/*
 * Empty CompleteCallback bound to a HomeFragment, for callers that need a callback object but no
 * reaction to start, stop or completion.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import app.control.CompleteCallback;

/**
 * CompleteCallback in which started, stopped and complete all do nothing.
 */
public final class HomeFragmentCallback implements CompleteCallback {

    public final HomeFragment fragment;

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onComplete() {
    }

    public HomeFragmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

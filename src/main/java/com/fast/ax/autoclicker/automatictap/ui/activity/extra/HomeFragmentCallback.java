package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import callback.CompleteCallback;

/**
 * CompleteCallback in which complete, skip and cancel all do nothing.
 */
public final class HomeFragmentCallback implements CompleteCallback {

    public final HomeFragment fragment;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSkip() {
    }

    @Override
    public final void onCancel() {
    }

    public HomeFragmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.v2;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import callback.ClickServiceListener;
import config.ConfigurationList;

/**
 * Refreshes the target list when the click service finishes. Posting to mainHandler runs the
 * refresh on that handler's thread, whichever thread calls onFinished. Start and stop are ignored.
 */
public final class ConfigurationRefreshListenerA implements ClickServiceListener {

    public final ConfigurationList target;

    public ConfigurationRefreshListenerA(ConfigurationList target) {
        this.target = target;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onFinished() {
        EasyClickApplication easyClickApplication = EasyClickApplication.instance;
        easyClickApplication.mainHandler.post(() -> {
            target.refresh();
        });
    }

    @Override
    public final void onStopped() {
    }

}

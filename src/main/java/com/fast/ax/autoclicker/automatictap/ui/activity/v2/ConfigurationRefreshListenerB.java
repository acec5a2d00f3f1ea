package com.fast.ax.autoclicker.automatictap.ui.activity.v2;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import callback.ClickServiceListener;
import config.ConfigurationList;

/**
 * Same behaviour as the A variant: on finish, refresh the target on mainHandler; start and stop do
 * nothing.
 */
public final class ConfigurationRefreshListenerB implements ClickServiceListener {

    public final ConfigurationList target;

    public ConfigurationRefreshListenerB(ConfigurationList target) {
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

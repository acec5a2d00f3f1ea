package com.fast.ax.autoclicker.automatictap.ui.activity.v2;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MenuFragment;

import mode.ModeListener;

/**
 * Same behaviour as the A variant: on finish, refresh the target on the application handler; start and stop do
 * nothing.
 */
public final class ConfigurationRefreshListenerB implements ModeListener {

    public final MenuFragment target;

    public ConfigurationRefreshListenerB(MenuFragment target) {
        this.target = target;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onFinished() {
        EasyClickApplication easyClickApplication = EasyClickApplication.instance;
        easyClickApplication.handler.post(() -> {
            target.refreshScripts();
        });
    }

    @Override
    public final void onStopped() {
    }

}

package com.fast.ax.autoclicker.automatictap.ui.activity.v2;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MenuFragment;

import mode.ModeListener;

/**
 * Refreshes the target list when the click service finishes. Posting to the application handler runs the
 * refresh on that handler's thread, whichever thread calls onFinished. Start and stop are ignored.
 */
public final class ConfigurationRefreshListenerA implements ModeListener {

    public final MenuFragment target;

    public ConfigurationRefreshListenerA(MenuFragment target) {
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

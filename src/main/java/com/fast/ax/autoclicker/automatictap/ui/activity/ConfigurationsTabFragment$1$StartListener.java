/*
 * Mode listener that ignores start and stop. When a run finishes, it posts the adapter's
 * notifyDataSetChanged through the application's shared handler, so the script list is refreshed
 * from that handler.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import adapters.BaseListAdapter;
import mode.ModeListener;

public final class ConfigurationsTabFragment$1$StartListener implements ModeListener {

    public final BaseListAdapter adapter;

    public ConfigurationsTabFragment$1$StartListener(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onFinished() {
        EasyClickApplication.instance.handler.post(adapter::notifyDataSetChanged);
    }

    @Override
    public void onStarted() {
    }

}

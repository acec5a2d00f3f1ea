/*
 * Runnable that reaches through the owning callback's outer instance to its fragment and calls
 * refresh, so the reload can be handed off as a task.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

public final class ConfigurationsReloadRunnableAlt implements Runnable {

    private final ConfigurationsFragment$2$ReloadCallback owner;

    public ConfigurationsReloadRunnableAlt(ConfigurationsFragment$2$ReloadCallback o) {
        this.owner = o;
    }

    @Override
    public void run() {
        this.owner.this$0.fragment.refresh();
    }

}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Type 0 treats the adapter as a ScriptListAppAdapter and reloads its fragment's
 * script list. Every other type calls adapter.notifyDataSetChanged().
 */
public final class ConfigRefreshRunnable implements Runnable {
    public final int type;
    public final BaseQuickAdapter adapter;

    public ConfigRefreshRunnable(final BaseQuickAdapter adapter, final int type) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                adapter.notifyDataSetChanged();
                return;
            // The cast throws ClassCastException if a type-0 runnable gets any other adapter.
            case 0:
                ((ScriptListAppAdapter) adapter).dialog.owner.fragment.refreshScripts();
                return;
        }
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import u4.c_2;

/**
 * Type 0 treats the adapter as a ConfigurationsFragment$2$3$a and reaches its fragment. Every
 * other type calls adapter.g().
 */
public final class ConfigRefreshRunnable implements Runnable {
    public final int type;
    public final c_2 adapter;

    public ConfigRefreshRunnable(final c_2 adapter, final int type) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                adapter.g();
                return;
            // The cast throws ClassCastException if a type-0 runnable gets any other adapter.
            case 0:
                ((ConfigurationsFragment$2$3$a) adapter).this$1.this$0.fragment.ensureSensitivePermissionAgreed();
                return;
        }
    }
}

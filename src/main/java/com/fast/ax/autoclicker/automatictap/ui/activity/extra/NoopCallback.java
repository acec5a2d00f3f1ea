package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import callback.EventCallback;
import event.Event;

/**
 * Callback that ignores the event.
 */
public final class NoopCallback implements EventCallback {
    /**
     * The body is empty, so any event passes through with no effect.
     */
    @Override
    public final void onEvent(final Event event) {
    }
}

/*
 * Listens for Play Core install-state updates, but onStateUpdate has an empty body, so every event
 * it receives is dropped.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Callback that ignores the event.
 */
public final class NoopCallback implements InstallStateUpdatedListener {
    @Override
    public final void onStateUpdate(final InstallState event) {
    }
}

/*
 * Checks on each chronometer tick whether the base time has been reached, and once the base is at
 * or before the current elapsed-realtime clock it calls ClickTestActivity.onTimeout.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class ChronoTickListener implements Chronometer.OnChronometerTickListener {
    public final ClickTestActivity activity;

    public ChronoTickListener(ClickTestActivity activity) {
        this.activity = activity;
    }

    public final void onChronometerTick(Chronometer chronometer) {
        if (chronometer.getBase() - SystemClock.elapsedRealtime() <= 0) {
            ClickTestActivity.onTimeout(activity);
        }
    }
}

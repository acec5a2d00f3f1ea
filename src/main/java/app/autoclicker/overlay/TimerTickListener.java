/*
 * Formats the time since the chronometer's base as zero-padded HH:MM:SS on each tick and writes it
 * to the panel's chronometer. Hours are not capped at 23. For example, 3,725,000 ms gives 1 h, 2
 * min and 5 s, shown as 01:02:05.
 */
package app.autoclicker.overlay;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class TimerTickListener implements Chronometer.OnChronometerTickListener {
    public final RecordPanel panel;

    public TimerTickListener(RecordPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        int hours = (int) (elapsed / (3600 * 1000));
        int remaining = (int) (elapsed - hours * 3600 * 1000);
        int minutes = remaining / 60000;
        remaining = remaining - minutes * 60 * 1000;
        int seconds = remaining / 1000;
        String text = (hours < 10 ? "0" + hours : hours + "") + ":"
                + (minutes < 10 ? "0" + minutes : minutes + "") + ":"
                + (seconds < 10 ? androidx.activity.h_2.concat("0", seconds) : seconds + "");
        panel.chronometer.setText(text);
    }
}

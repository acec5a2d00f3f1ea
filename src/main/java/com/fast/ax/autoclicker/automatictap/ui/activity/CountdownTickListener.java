package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.fast.ax.autoclicker.automatictap.R;

public final class CountdownTickListener implements Chronometer.OnChronometerTickListener {
    public final MonsterActivity activity;

    public CountdownTickListener(MonsterActivity monsterActivity) {
        this.activity = monsterActivity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // The base is set to the deadline, so base minus now is the time left. At zero or below,
        // the target is disabled and failure is shown.
        long remaining = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            this.activity.targetImage.setEnabled(false);
            this.activity.timer.stop();
            this.activity.timer.setText(R.string.text_challenge_failed);
        }
    }
}

/*
 * Touch handler for the start button of the click speed test, driving a two-state machine kept on
 * ClickTestActivity. In state 0, a press resets the count and disables settings. After a one
 * second delay it starts the countdown, enables the click area and moves to state 1. In state 1, a
 * press stops the test. The activity's busy flag blocks touches while a start or stop is in
 * progress.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;

public final class ClickTestTouchListener implements View.OnTouchListener {
    public final ClickTestActivity activity;
    public final ProgressBar progressBar;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        System.currentTimeMillis();
        ClickTestActivity activity = this.activity;
        // While busy, every event is consumed by returning true, so taps during the one second
        // start delay are ignored.
        if (activity.busy) {
            return true;
        }
        // Only the press starts or stops the test; the other events of the same touch do not.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // busy stays true until the delayed task finishes, which stops a second press from
        // scheduling another start.
        activity.busy = true;
        if (activity.state == 0) {
            activity.clickCount = 0L;
            activity.settingButton.setEnabled(false);
            activity.countText.setText("0");
            activity.startButton.setText("");
            ProgressBar progressBar = this.progressBar;
            // It shows the spinner during the delay.
            progressBar.setVisibility(View.VISIBLE);
            // Start the countdown after a one second delay.
            EasyClickApplication.instance.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ClickTestTouchListener listener = ClickTestTouchListener.this;
                    Chronometer chronometer = listener.activity.chronometer;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The base is set the test duration ahead of now, so the chronometer is
                    // measured against the end time. For a 30 second test, the base is now plus
                    // 30000.
                    chronometer.setBase(listener.activity.duration.getMillis() + elapsedRealtime);
                    listener.activity.chronometer.start();
                    ProgressBar progressBar = listener.progressBar;
                    progressBar.setVisibility(View.GONE);
                    listener.activity.startButton.setText(R.string.stop);
                    listener.activity.startButton.setBackgroundResource(R.drawable.button_red_fill);
                    listener.activity.clickArea.setEnabled(true);
                    ClickTestActivity clickActivity = listener.activity;
                    clickActivity.state = 1;
                    clickActivity.busy = false;
                }
            }, 1000L);
        } else {
            ClickTestActivity.stopTest(activity);
            activity.busy = false;
        }
        return false;
    }

    public ClickTestTouchListener(ClickTestActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
}

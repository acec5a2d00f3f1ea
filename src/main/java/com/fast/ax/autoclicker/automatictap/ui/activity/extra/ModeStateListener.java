/*
 * Keeps the mode screen's start button in step with the mode's run state. On start the button gets
 * the stop background and its pulse animation ends. On stop, running is cleared, the start
 * background returns and the pulse restarts. Finishing changes nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.R;

import mode.ModeListener;

public final class ModeStateListener implements ModeListener {
    public final ModeActivity activity;

    public ModeStateListener(ModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onStarted() {
        activity.startButton.setText(R.string.text_create);
        activity.startButton.setBackgroundResource(R.drawable.button_mode_stop_background);
        activity.pulseAnimator.end();
    }

    @Override
    public void onStopped() {
        // Clearing running here lets the start dialog set it again on the next successful start.
        activity.running = false;
        activity.startButton.setText(R.string.text_create);
        activity.startButton.setBackgroundResource(R.drawable.button_mode_start_background);
        activity.pulseAnimator.start();
    }
}

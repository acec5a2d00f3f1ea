/*
 * Starts the view's fade animator as one forward run followed by one reversed run, each lasting
 * duration, so a full cycle takes twice that.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ValueAnimator;

public final class PointRecordStartTask implements Runnable {
    public final PointRecordView view;
    public final long duration;

    @Override
    public final void run() {
        // A fade that is already running is left alone, so repeated posts never restart it partway
        // through.
        if (view.fadeAnimator.isRunning()) {
            return;
        }
        view.fadeAnimator.setDuration(duration);
        view.fadeAnimator.setRepeatCount(1);
        view.fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        view.fadeAnimator.start();
    }

    public PointRecordStartTask(PointRecordView view, long duration) {
        this.view = view;
        this.duration = duration;
    }
}

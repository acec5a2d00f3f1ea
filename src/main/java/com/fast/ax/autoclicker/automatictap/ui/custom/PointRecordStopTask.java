/*
 * Stops the view's fade animator if it is running. end() jumps the animation to its final value
 * rather than freezing it where it is.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

public final class PointRecordStopTask implements Runnable {
    public final PointRecordView view;

    @Override
    public final void run() {
        if (view.fadeAnimator.isRunning()) {
            view.fadeAnimator.end();
        }
    }

    public PointRecordStopTask(PointRecordView view) {
        this.view = view;
    }
}

/*
 * Starts the looping arrow animation of a multi-gesture view. The update listener writes each 0 to
 * 100 animator value into the view's moveDistance and invalidates the view. The number of 300 ms
 * cycles comes from the gesture duration, which is first capped at
 * GestureDescription.getMaxGestureDuration(). A second call while the animator is running changes
 * nothing.
 */
package app.autoclicker.overlay;

import android.accessibilityservice.GestureDescription;
import android.animation.ValueAnimator;

public final class MultiGestureAnimationStarter implements Runnable {
    public final MultiGestureRecordView multiGestureView;
    public final long duration;

    public MultiGestureAnimationStarter(MultiGestureRecordView multiGestureView, long duration) {
        this.multiGestureView = multiGestureView;
        this.duration = duration;
    }

    @Override
    public final void run() {
        MultiGestureRecordView multiGestureView2 = multiGestureView;
        if (multiGestureView2.animator.isRunning()) {
            return;
        }
        // Removing earlier listeners first keeps a later start from adding a second listener to
        // the same animator.
        multiGestureView2.animator.removeAllUpdateListeners();
        multiGestureView2.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                MultiGestureRecordView multiGestureView;
                multiGestureView = multiGestureView2;
                multiGestureView.moveDistance = (Integer) animation.getAnimatedValue();
                multiGestureView.invalidate();
            }
        });
        long maxGestureDuration = GestureDescription.getMaxGestureDuration();
        long longValue = this.duration;
        int min = (int) (longValue > maxGestureDuration ? GestureDescription.getMaxGestureDuration() : longValue);
        multiGestureView2.animator.setDuration(300);
        int max = 0;
        // The first pass is not a repeat, so one is subtracted. For example, 2000 ms gives 6 - 1 =
        // 5 repeats, six passes in all. 700 ms gives 1 repeat, and anything below 600 ms gives 0.
        if (min / 300 - 1 >= 0) {
            max = min / 300 - 1;
        }
        multiGestureView2.animator.setRepeatCount(max);
        multiGestureView2.animator.setRepeatMode(ValueAnimator.RESTART);
        multiGestureView2.animator.start();
    }
}

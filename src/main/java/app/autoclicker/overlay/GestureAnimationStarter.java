/*
 * Starts the looping arrow animation of a single-gesture view. Each animator frame copies the 0 to
 * 100 value into the view's moveDistance and redraws the view. The number of 300 ms cycles comes
 * from the gesture's duration, which is first capped at
 * GestureDescription.getMaxGestureDuration().
 */
package app.autoclicker.overlay;

import android.accessibilityservice.GestureDescription;
import android.animation.ValueAnimator;

public final class GestureAnimationStarter implements Runnable {
    public final GestureRecordView gestureView;
    public final long duration;

    public GestureAnimationStarter(GestureRecordView gestureRecordView, long duration) {
        this.gestureView = gestureRecordView;
        this.duration = duration;
    }

    @Override
    public final void run() {
        GestureRecordView gestureRecordView = gestureView;
        // A run already in progress is left alone, so a repeated post during one playback does not
        // restart it.
        if (gestureRecordView.animator.isRunning()) {
            return;
        }
        // Clearing the old listeners first keeps repeated starts from stacking update listeners on
        // the view's shared animator.
        gestureRecordView.animator.removeAllUpdateListeners();
        gestureRecordView.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                gestureView.moveDistance = (Integer) animation.getAnimatedValue();
                gestureView.invalidate();
            }
        });
        long maxGestureDuration = GestureDescription.getMaxGestureDuration();
        long longValue = this.duration;
        int min = (int) (longValue > maxGestureDuration ? GestureDescription.getMaxGestureDuration() : longValue);
        gestureRecordView.animator.setDuration(300);
        int max = 0;
        // Repeats are the whole 300 ms cycles in the duration, minus the first pass. For example,
        // 1000 ms gives 3 - 1 = 2 repeats, which is three passes. Anything under 600 ms, including
        // a negative duration, gives no repeat and a single pass.
        if (min / 300 - 1 >= 0) {
            max = min / 300 - 1;
        }
        gestureRecordView.animator.setRepeatCount(max);
        gestureRecordView.animator.setRepeatMode(ValueAnimator.RESTART);
        gestureRecordView.animator.start();
    }
}

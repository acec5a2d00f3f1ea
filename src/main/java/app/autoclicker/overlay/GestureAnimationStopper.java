/*
 * Ends a running arrow animation on a single-gesture view and does nothing if none is running.
 * end() moves the animator to its final value, so the arrows settle at offset 100.
 */
package app.autoclicker.overlay;

public final class GestureAnimationStopper implements Runnable {
    public final GestureRecordView gestureView;

    public GestureAnimationStopper(GestureRecordView gestureRecordView) {
        this.gestureView = gestureRecordView;
    }

    @Override
    public final void run() {
        GestureRecordView gestureRecordView = gestureView;
        if (gestureRecordView.animator.isRunning()) {
            gestureRecordView.animator.end();
        }
    }
}

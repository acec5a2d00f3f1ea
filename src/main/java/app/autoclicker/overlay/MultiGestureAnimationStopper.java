/*
 * Ends a running arrow animation on a multi-gesture view and leaves an idle animator alone. end()
 * jumps to the final value 100.
 */
package app.autoclicker.overlay;

public final class MultiGestureAnimationStopper implements Runnable {
    public final MultiGestureRecordView multiGestureView;

    public MultiGestureAnimationStopper(MultiGestureRecordView multiGestureView) {
        this.multiGestureView = multiGestureView;
    }

    @Override
    public final void run() {
        MultiGestureRecordView multiGestureRecordView = multiGestureView;
        if (multiGestureRecordView.animator.isRunning()) {
            multiGestureRecordView.animator.end();
        }
    }
}

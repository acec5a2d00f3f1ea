package touch;

import android.view.MotionEvent;
import android.view.View;

import callback.TimerCallback;

/**
 * Counts taps on a target view: every finger that goes down, the first one or any further one,
 * triggers the callback once, and the target shrinks a little while it is pressed.
 */
public final class TargetTouchListener implements View.OnTouchListener {
    public final View target;
    public final TimerCallback callback;

    public TargetTouchListener(View target, TimerCallback callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                target.setScaleX(0.95f);
                target.setScaleY(0.95f);
                callback.onTrigger();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setScaleX(1f);
                target.setScaleY(1f);
                break;
            default:
                break;
        }
        return true;
    }
}

/*
 * Forwards an Animator's start, end and cancel events to an AnimationCallbacks object, one call
 * per event, and ignores the animator argument.
 */
package app.ui.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorEndCallbackListener extends AnimatorListenerAdapter {
    public final AnimationCallbacks callback;
    public final View target;

    public AnimatorEndCallbackListener(AnimationCallbacks callback, View target) {
        super();
        this.callback = callback;
        this.target = target;
    }

    /**
     * A cancelled animator also receives onAnimationEnd from the platform, so a cancel reaches
     * callback as onCancel followed by onEnd.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        callback.onCancel();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        callback.onEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        callback.onStart();
    }
}

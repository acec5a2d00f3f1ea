/*
 * Copies each integer frame of a value animator into the target's moveDistance. It then
 * invalidates the shared MovablePairDisplayView for the target's context, which is the view that
 * redraws.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ValueAnimator;

public final class MovablePairAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MovablePairTextView target;

    public MovablePairAnimatorListener(MovablePairTextView view) {
        target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values; a float animator makes this cast fail.
        int animatedValue = (int) valueAnimator.getAnimatedValue();

        target.moveDistance = animatedValue;
        MovablePairDisplayView.getInstance(target.getContext()).invalidate();
    }
}

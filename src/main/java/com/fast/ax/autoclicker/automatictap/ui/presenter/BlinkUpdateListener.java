package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shows both sparkle views on odd animated values and hides them on even ones. INVISIBLE keeps
 * their layout space.
 */
public final class BlinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View leftView;
    public final View rightView;

    public BlinkUpdateListener(View leftView, View rightView) {
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int line = (Integer) animation.getAnimatedValue();
        // Java's remainder keeps the sign, so negative odd values give -1 and count as even here.
        if (line % 2 == 1) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            leftView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.INVISIBLE);
        }
    }
}

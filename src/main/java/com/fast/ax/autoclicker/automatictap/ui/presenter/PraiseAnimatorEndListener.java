package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End hook for the sparkle animator. It only calls the adapter's default.
 */
public final class PraiseAnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

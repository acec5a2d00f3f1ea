package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

/**
 * Fades a gradient drawable in while its animator runs.
 */
@SuppressWarnings("all")
public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IntEvaluator evaluator;
    public final Integer startAlpha;
    public final GradientDrawable drawable;

    public AlphaAnimatorUpdateListener(IntEvaluator intEvaluator, Integer num, GradientDrawable gradientDrawable) {
        this.evaluator = intEvaluator;
        this.startAlpha = num;
        this.drawable = gradientDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        Integer integer = 0;
        // Fades the drawable's alpha from 0 towards the given value
        int intValue = this.evaluator.evaluate(animatedFraction, integer, this.startAlpha);
        // With startAlpha 200, fraction 0.25 gives 50 and fraction 1 gives 200. startAlpha is
        // where the fade ends, not where it starts.
        this.drawable.setAlpha(intValue);
    }
}

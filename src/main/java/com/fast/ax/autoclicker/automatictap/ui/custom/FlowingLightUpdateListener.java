/*
 * Each animation frame builds a new linear gradient from the animated value, installs it as the
 * view's paint shader and redraws the view.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class FlowingLightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlowingLightView view;
    public final float ratio;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values or this cast fails. The gradient runs from (v,
        // v*ratio) to (v+2, (v+2)*ratio), so it slides along the line y = ratio * x. For example,
        // v=100 and ratio=0.5 give (100,50) to (102,51). CLAMP repeats the zero-alpha end colour
        // outside that short span.
        float v = (float) valueAnimator.getAnimatedValue();
        view.gradient = new LinearGradient(v, v * ratio, v + 2.0f, (v + 2.0f) * ratio, new int[]{Color.parseColor("#00FFE5EE"), Color.parseColor("#FFE5EE"), Color.parseColor("#00FFE5EE")}, null, Shader.TileMode.CLAMP);
        view.paint.setShader(view.gradient);
        view.invalidate();
    }

    public FlowingLightUpdateListener(FlowingLightView flowingLightView, float f) {
        view = flowingLightView;
        ratio = f;
    }
}

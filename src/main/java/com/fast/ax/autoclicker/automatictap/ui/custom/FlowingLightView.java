/*
 * Fills its bounds with a rectangular path drawn in one paint and runs an endless animator that
 * sweeps a value across the width. Each measure pass rebuilds the path from the measure specs and
 * replaces the animator, which hands its updates to FlowingLightUpdateListener. Detaching from the
 * window cancels the animation.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FlowingLightView extends View {

    public LinearGradient gradient;
    public Paint paint;
    public ValueAnimator animator;
    public Path path;

    public FlowingLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowingLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation once the view leaves the window.
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the specs rather than from the measured dimensions, so an AT_MOST spec
        // yields its upper bound here.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        Point topLeft = new Point(0, 0);
        Point topRight = new Point(width, 0);
        Point bottomRight = new Point(width, height);
        Point bottomLeft = new Point(0, height);

        path.reset();
        path.moveTo((float) topLeft.x, (float) topLeft.y);
        path.lineTo((float) topRight.x, (float) topRight.y);
        path.lineTo((float) bottomRight.x, (float) bottomRight.y);
        path.lineTo((float) bottomLeft.x, (float) bottomLeft.y);
        path.close();

        // The animated range reaches half a sweeper width past each edge: width 800 gives a
        // sweeper of 100 and a range from -50 to 850.
        float sweeperWidth = ((float) width) * 1.0f / 8.0f;
        float startX = 0.0f - (sweeperWidth / 2.0f);
        float endX = width + (sweeperWidth / 2.0f);

        // onMeasure can run many times; the old animator is cancelled so that only one drives the
        // view.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(startX, endX);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // One pass across takes 8 seconds, then repeats from startX.
        animator.setDuration(8000L);

        // Multiplying by 0 makes the slope 0 for any positive width.
        float angleSlope = (((float) height) * 0.0f) / ((float) width);
        animator.addUpdateListener(new FlowingLightUpdateListener(this, angleSlope));
        animator.start();
    }
}

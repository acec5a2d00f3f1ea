/*
 * Arc spinner renderer that sets up a round-capped stroke paint, a radius derived from the size
 * inherited from LoadingRenderer, and a colour palette. A listener on the inherited animator
 * resets the start angle when the animation starts. On every repeat, the listener carries the last
 * end trim forward as the new start and moves to the next palette colour.
 */
package com.fast.ax.autoclicker.automatictap.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.play.core.appupdate.d_2;

import anim.LoadingInterpolator;

import render.LoadingRenderer;

public class MaterialLoadingRenderer extends LoadingRenderer {
    public final Paint paint;
    public final RectF arcBounds;

    public float rotationOffset;
    public float radiusPadding;
    public float radius;
    public float strokeWidth;

    public float startTrim;
    public float endTrim;
    public float previousStartTrim;
    public float previousEndTrim;
    /**
     * The field is static, so every renderer shares one interpolator instance.
     */
    public static final LoadingInterpolator interpolator = new LoadingInterpolator();
    public float startOffset;
    public float startAngle;

    public static final int[] defaultColors;

    public int[] colorPalette;
    public int currentColor;
    public int colorIndex;

    static {
        defaultColors = new int[]{Color.RED, Color.GREEN, Color.BLUE};
    }

    public MaterialLoadingRenderer(Context context) {
        super(context);
        this.paint = new Paint();
        this.arcBounds = new RectF();
        this.strokeWidth = d_2.dpToPx(context, 2.5f);
        this.radiusPadding = d_2.dpToPx(context, 12.5f);
        this.colorPalette = MaterialLoadingRenderer.defaultColors;
        this.colorIndex = 0;
        this.currentColor = this.colorPalette[this.colorIndex];
        // For example, take strokeWidth 5 px and radiusPadding 25 px. A 56 px square gives 28 - 25
        // = 3, which equals ceil(2.5) and is kept. A 40 px square gives -5, which the next line
        // raises to 3.
        this.radius = (Math.min(this.width, this.height) / 2.0f) - this.radiusPadding;
        this.radius = (this.radius < (float)Math.ceil(this.strokeWidth / 2.0f)) ? ((float)Math.ceil(this.strokeWidth / 2.0f)) : this.radius;
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        final AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                MaterialLoadingRenderer.this.startAngle = 0.0f;
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                super.onAnimationRepeat(animation);
                final MaterialLoadingRenderer renderer = MaterialLoadingRenderer.this;
                final float endTrim = renderer.endTrim;
                renderer.previousEndTrim = endTrim;
                // Both previous trims collapse onto the last end trim, so the next pass starts
                // from where this one finished.
                renderer.previousStartTrim = endTrim;
                // Advance to the next color of the palette
                renderer.colorIndex = (renderer.colorIndex + 1) % renderer.colorPalette.length;
                renderer.currentColor = renderer.colorPalette[renderer.colorIndex];
                renderer.startOffset = endTrim;
                // startAngle counts repeats in a cycle of five: 0, 1, 2, 3, 4, then back to 0.
                renderer.startAngle = (renderer.startAngle + 1.0f) % 5.0f;
            }
        };
        this.animator.addListener(listenerAdapter);
    }
}

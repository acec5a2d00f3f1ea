/*
 * Holds the drawing state for a highlight sweep on its host view: band width, offset, alpha,
 * bounds, two xfermodes and a four-stop gradient. updateTintFromState turns the host's current
 * tint into the gradient colours and redraws the host only when that colour has changed. The host
 * must be a ShineTextView, because the helper casts it to call getDrawableState and invalidate.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class HighlightDrawHelper {
    public float shineOffset = 0.0F;
    public final RectF bounds = new RectF();
    public final PorterDuffXfermode clearMode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * These stops pair index for index with gradientColors. Stops 0.45 and 0.55 hold the full
     * tint, which fades to the near-transparent edge colour at 0 and 1.
     */
    public final float[] stopPositions = {0.0F, 0.45F, 0.55F, 1.0F};
    public final int[] gradientColors = new int[4];
    public int lastTintColor;

    public final HighlightProvider host;

    public final Paint clearPaint;

    public float shineAlpha = 0.0F;
    /**
     * Width of the highlight band in px (HighlightAnimHolder moves it fully across the view).
     */
    public float highlightWidth = 0.0F;
    public int shineMode = 1;
    public ColorStateList tintColors;

    public HighlightDrawHelper(HighlightProvider host) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_OUT removes the destination wherever this paint draws. The black colour only
        // supplies full source alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.clearPaint = paint;
        this.host = host;
    }

    public final void updateTintFromState() {
        // With no tint list set, the gradient colours and lastTintColor are left as they were.
        if (tintColors == null) {
            return;
        }

        HighlightProvider provider = host;
        int[] stateSet = ((ShineTextView) provider).getDrawableState();

        boolean dirty = false;
        // lastTintColor starts at 0. On the first call, a state that resolves to Color.TRANSPARENT
        // therefore counts as unchanged, and gradientColors stays all zero.
        int c = tintColors.getColorForState(stateSet, Color.TRANSPARENT);
        if (c != this.lastTintColor) {
            lastTintColor = c;
            float[] hsv = new float[3];

            Color.colorToHSV(lastTintColor, hsv);

            // Gradient ends use a nearly transparent copy of the tint
            int edgeColor = Color.HSVToColor(1, hsv);

            gradientColors[0] = edgeColor;
            gradientColors[1] = lastTintColor;
            gradientColors[2] = lastTintColor;
            gradientColors[3] = edgeColor;
            dirty = true;
        }

        if (dirty) {
            ((ShineTextView) this.host).invalidate();
        }
    }
}

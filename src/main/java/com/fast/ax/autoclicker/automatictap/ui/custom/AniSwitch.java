/*
 * Draws a fixed-size switch: a rounded track centred in the view, a white knob, and a glow circle
 * over the knob while checked. Both constructors call setupPaints, which sets the sizes once.
 * onDraw lays these out from the current view size, and setCheck updates the state and requests a
 * redraw.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.play.core.appupdate.d_2;

public class AniSwitch extends View {

    public boolean checked;
    public Paint trackPaint;
    public Paint glowPaint;
    public Paint knobPaint;
    public int switchWidth;
    public int switchHeight;
    public int knobRadius;
    public float glowRadius;
    /**
     * Colour applied to the track on each draw; it starts as gray and is reset to gray on uncheck.
     */
    public int trackColor;

    public AniSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArgbEvaluator();
        trackColor = Color.GRAY;
        setupPaints();
    }

    /**
     * Must run before the first draw, since onDraw reads every paint and size set here.
     */
    public final void setupPaints() {
        switchWidth = d_2.dpToPx(getContext(), 52.0f);
        switchHeight = d_2.dpToPx(getContext(), 22.0f);

        trackPaint = new Paint();
        trackPaint.setColor(Color.GRAY);
        trackPaint.setAntiAlias(true);

        glowPaint = new Paint();
        glowPaint.setColor(0x99FFFFFF);
        glowPaint.setAntiAlias(true);

        knobPaint = new Paint();
        knobPaint.setColor(Color.WHITE);
        knobPaint.setAntiAlias(true);

        glowRadius = d_2.dpToPx(getContext(), 15.0f);
        knobRadius = d_2.dpToPx(getContext(), 10.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Holds the track's left edge, not a centre: a view 200 wide with switchWidth 104 gives
        // (200 - 104) / 2 = 48. A view narrower than the track gives a negative value, and the
        // track overflows both sides; centerY works the same way vertically.
        int centerX = (viewWidth - switchWidth) / 2;
        int centerY = (viewHeight - switchHeight) / 2;

        RectF trackRect = new RectF(centerX, centerY, centerX + switchWidth, centerY + switchHeight);
        int cornerRadius = d_2.dpToPx(getContext(), 11.0f);
        trackPaint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, (float) cornerRadius, (float) cornerRadius, trackPaint);

        int travelDistance = d_2.dpToPx(getContext(), 30.0f);
        float progress = 0.0f;
        // With progress fixed at 0 the offset is 0, so the knob sits cornerRadius in from the
        // track's left edge and cornerRadius below its top.
        int knobOffset = (int) (travelDistance * progress);
        float knobX = centerX + cornerRadius + knobOffset;
        float knobY = centerY + cornerRadius;

        canvas.drawCircle(knobX, knobY, (float) knobRadius, knobPaint);

        // The glow is drawn after the knob, so it covers it; its alpha is set to 0x99 on every
        // checked draw.
        if (checked) {
            glowPaint.setAlpha(0x99);
            canvas.drawCircle(knobX, knobY, glowRadius, glowPaint);
        }
    }

    public void setCheck(boolean check) {
        this.checked = check;
        // Only unchecking resets the track colour; checking leaves trackColor as it was.
        if (!check) {
            trackColor = Color.GRAY;
        }
        invalidate();
    }

    public AniSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArgbEvaluator();
        trackColor = Color.GRAY;
        setupPaints();
    }
}

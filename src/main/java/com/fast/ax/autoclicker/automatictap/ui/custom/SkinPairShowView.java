package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.d_2;

import app.settings.SettingsStore;
import utils.DateUtils;

/**
 * Preview of a swipe target pair: the start and end points in the chosen skin, size and
 * transparency, joined by a glow line. The settings are read on every draw, so invalidate()
 * shows a new choice.
 */
public class SkinPairShowView extends FrameLayout {
    public Paint glowPaint;
    public Paint linePaint;

    public SkinPairShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkinPairShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(20);
        glowPaint.setColor(Color.parseColor("#4D6788FF"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.parseColor("#6788FF"));

        // A FrameLayout skips onDraw by default.
        setWillNotDraw(false);
    }

    /** The pair runs left to right here; the vertical view runs it top to bottom. */
    public boolean isVertical() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = d_2.dpToPx(getContext(), SettingsStore.getInt("settings.icon.size-type.custom"));
        int half = size / 2;
        float startX = getPaddingLeft() + half;
        float startY = getPaddingTop() + half;
        float endX = isVertical() ? startX : Math.max(startX, getWidth() - getPaddingRight() - half);
        float endY = isVertical() ? Math.max(startY, getHeight() - getPaddingBottom() - half) : startY;
        canvas.drawLine(startX, startY, endX, endY, glowPaint);
        canvas.drawLine(startX, startY, endX, endY, linePaint);

        Drawable point = ContextCompat.getDrawable(getContext(),
                DateUtils.skinIconRes(SettingsStore.getIntWithDefault(0, "custom_skin_selected")));
        if (point == null) {
            return;
        }
        point = point.mutate();
        // Same scale as the icon transparency slider: 0..50 stands for 50%..100%.
        point.setAlpha((int) ((SettingsStore.getInt("settings.icon.tr") + 50) * 2.55));
        point.setBounds((int) startX - half, (int) startY - half, (int) startX - half + size, (int) startY - half + size);
        point.draw(canvas);
        point.setBounds((int) endX - half, (int) endY - half, (int) endX - half + size, (int) endY - half + size);
        point.draw(canvas);
    }
}

// Stand-in for the TickView library's checkable tick view (not on Maven Central), under the name the app imports:
// field `checked`, setChecked(boolean) and config.clickable. It draws a grey ring when unchecked and a green disc
// with a white tick when checked; no animation. A click goes to the app's TickViewClickListener, which flips the
// state only when config.clickable is set (off by default).
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TickView extends View {
    public static class Config {
        public boolean clickable;
    }

    public final Config config = new Config();
    public boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setOnClickListener(new TickViewClickListener(this));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float stroke = Math.max(2f, Math.min(w, h) / 16f);
        float r = Math.min(w, h) / 2f - stroke;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        paint.setStrokeWidth(stroke);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFBDBDBD);
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF4CAF50);
        canvas.drawCircle(cx, cy, r, paint);
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(tick, paint);
    }
}

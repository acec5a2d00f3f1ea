/*
 * Previews a skin: a wide translucent stroke along a straight horizontal path, with chevron arrows
 * placed along it. init builds the path and paints and turns on drawing for this FrameLayout.
 * onDraw strokes the path, then walks it with a PathMeasure, rotating each arrow to point from the
 * previous arrow's position to its own.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.play.core.appupdate.d_2;

public class DefaultSkinPairShowView extends FrameLayout {

    public Path path;
    public Paint glowPaint;
    public Paint arrowPaint;
    public int size;
    /**
     * Reused across draws; onDraw sets it to the current path each time.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    public DefaultSkinPairShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultSkinPairShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        path = new Path();
        size = d_2.dpToPx(context, 40);

        // The path starts at the centre of a size-by-size square, with size / 2 using integer
        // division, and runs pathLength to the right at the same height.
        path.moveTo(size / 2, size / 2);
        int pathLength = d_2.dpToPx(context, 120.0f);
        path.lineTo((pathLength + (size / 2)), (size / 2));

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(20);
        glowPaint.setColor(Color.parseColor("#4D6788FF"));

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(4);
        arrowPaint.setColor(Color.parseColor("#6788FF"));

        // FrameLayout skips its own onDraw by default; without this, only children would be drawn.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, glowPaint);

        PathMeasure pathMeasure = this.pathMeasure;
        pathMeasure.setPath(path, false);

        float length = pathMeasure.getLength();
        // Arrows are spaced 100 along the path, starting at distance 0, so a path 240 long gets
        // arrows at 0, 100 and 200.
        float step = 100.0f;
        float startDistance = 10.0f;

        float startX = 0f;
        float startY = 0f;
        // The first direction reference is the point 10 along the path, mirrored behind the start.
        // For paths 10 or shorter it stays at (0, 0).
        if (length > startDistance) {
            float[] outPos = new float[2];
            float[] firstPos = new float[2];
            pathMeasure.getPosTan(0f, firstPos, null);
            pathMeasure.getPosTan(startDistance, outPos, null);
            // Example: a start of (20, 20) and a point at 10 of (30, 20) give the reference (10,
            // 20), so the first arrow's angle is atan2(0, 10), which is 0 degrees, pointing along
            // the path.
            startX = 2 * firstPos[0] - outPos[0];
            startY = 2 * firstPos[1] - outPos[1];
        }

        float[] outPos = new float[2];
        for (float distance = 0f; distance < length; distance += step) {
            pathMeasure.getPosTan(distance, outPos, null);
            float dx = outPos[0] - startX;
            float dy = outPos[1] - startY;
            // Each angle runs from the previous reference to the current point; on this straight
            // horizontal path every arrow gets 0 degrees.
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));

            float x = outPos[0];
            float y = outPos[1];
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(angle);
            float arrowLen = 10f;
            // The two strokes run back from the tip at plus and minus 45 degrees, forming a
            // chevron that points along the rotated x axis.
            canvas.drawLine(0f, 0f, -arrowLen, -arrowLen, arrowPaint);
            canvas.drawLine(0f, 0f, -arrowLen, arrowLen, arrowPaint);
            canvas.restore();

            // The current point becomes the reference for the next arrow's direction.
            startX = outPos[0];
            startY = outPos[1];
        }
    }
}

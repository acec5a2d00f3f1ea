/*
 * Draws every path of a multi-finger gesture record on one full-size view. Each path gets a wide
 * stroke and chevrons every 100 units, all shifted by moveDistance. MultiGestureAnimationStarter
 * drives moveDistance from 0 to 100 on the shared animator. Because the shift range equals the
 * spacing, each cycle moves every chevron onto the next one's place. As a plain View, it runs
 * onDraw without extra setup.
 */
package app.autoclicker.overlay;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;

public final class MultiGestureRecordView extends View {

    public final ValueAnimator animator;
    public int moveDistance;
    public final MultiGestureRecord multiGestureRecord;
    /**
     * Recreated for each path in onDraw, so after a draw it holds only the last path measured.
     */
    public PathMeasure pathMeasure;
    public final Paint shadowPaint;
    public final Paint linePaint;

    public MultiGestureRecordView(
        MyAccessibilityService context, MultiGestureRecord multiGestureRecord) {
        super(context);
        this.animator = ValueAnimator.ofInt(0, 100);
        this.multiGestureRecord = multiGestureRecord;
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setStyle(Paint.Style.STROKE);
        this.shadowPaint.setStrokeWidth(20.0f);
        this.shadowPaint.setColor(Color.parseColor("#4DBB86FC"));
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(4.0f);
        this.linePaint.setColor(Color.parseColor("#BB86FC"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (GestureRecord gestureRecord : this.multiGestureRecord.getGestureRecords()) {
            canvas.drawPath(gestureRecord.getPath(), this.shadowPaint);
            float endX = 0.0f;
            float endY = 0.0f;
            this.pathMeasure = new PathMeasure();
            Path path = gestureRecord.getPath();
            this.pathMeasure.setPath(path, false);
            float length = this.pathMeasure.getLength();
            // The reference point is the spot 10 units along the path, and the first chevron aims
            // from there.
            if (length > 10.0f) {
                float[] position = {0.0f, 0.0f};
                this.pathMeasure.getPosTan(10.0f, position, null);
                float px = position[0];
                float py = position[1];
                endX = px;
                endY = py;
            }
            // Chevrons start at 100 rather than 0, so a path of 100 units or less gets only the
            // stroke. A 350-unit path gets chevrons at 100, 200 and 300, each plus moveDistance
            // and pinned to the path end by PathMeasure.
            for (float distance = 100.0f; distance < length; distance += 100.0f) {
                float[] position2 = {0.0f, 0.0f};
                this.pathMeasure.getPosTan(getMoveDistance() + distance, position2, null);
                // The heading runs from the previous chevron, or from the 10-unit point, to this
                // chevron.
                float degree = (float) Math.toDegrees(Math.atan2(position2[1] - endY, position2[0] - endX));
                float px2 = position2[0];
                float py2 = position2[1];
                canvas.save();
                canvas.translate(px2, py2);
                canvas.rotate(degree);
                float arrowWidth = 10.0f;
                float arrowHeight = 10.0f;
                canvas.drawLine(0.0f, 0.0f, -arrowWidth, -arrowHeight, this.linePaint);
                canvas.drawLine(0.0f, 0.0f, -arrowWidth, arrowHeight, this.linePaint);
                canvas.restore();
                // Reference for the next chevron on this path; it resets for each gesture path.
                endX = position2[0];
                endY = position2[1];
            }
        }
    }

    public int getMoveDistance() {
        return this.moveDistance;
    }

    public void setMoveDistance(int distance) {
        this.moveDistance = distance;
    }
}

/*
 * Draws one recorded swipe on the overlay. It shows a wide stroke along the gesture path, a
 * numbered marker at the first point, a "+" marker at the last point, and chevrons every 100 units
 * along the path. The chevrons are shifted by moveDistance, which GestureAnimationStarter drives
 * from 0 to 100 on the shared animator. Because that range equals the spacing, each cycle slides
 * every chevron onto the next one's place, so the loop looks continuous.
 */
package app.autoclicker.overlay;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.ui.custom.PointRecordView;

public final class GestureRecordView extends FrameLayout  {

    /**
     * Shared with the starter and stopper runnables, which attach the listener and set the timing;
     * only the 0 to 100 range is fixed here.
     */
    public final ValueAnimator animator;
    /**
     * Offset in path units added to every chevron's position. The animator listener writes it and
     * onDraw reads it.
     */
    public int moveDistance;
    public final PathMeasure pathMeasure;
    public final Paint shadowPaint;
    public final Paint linePaint;
    public final GestureRecord record;

    /**
     * The record must hold at least one point, because both markers read from the point list. With
     * a single point, the two markers sit on the same spot.
     */
    public GestureRecordView(
        MyAccessibilityService context, GestureRecord record, String label) {
        super(context);
        pathMeasure = new PathMeasure();
        animator = ValueAnimator.ofInt(0, 100);
        this.record = record;
        // Marker edge length, taken from the custom icon-size setting; it is used for both end
        // markers.
        int size = com.google.android.play.core.appupdate.d_2.dpToPx(getContext(),
                SettingsStore.getInt("settings.icon.size-type.custom"));
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setStyle(Paint.Style.STROKE);
        this.shadowPaint.setStrokeWidth(20.0f);
        this.shadowPaint.setColor(Color.parseColor("#4D6788FF"));
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(4.0f);
        this.linePaint.setColor(Color.parseColor("#6788FF"));
        new ClickRecord().setPoint((Point) record.getPoints().get(0));
        PointRecordView prvA = new PointRecordView(context, label);
         FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(size, size);
        // The margins put the marker's centre on the point. With size 40 and point (300, 500), the
        // box's top-left corner is (280, 480).
        layoutParams1.leftMargin = ((Point) record.getPoints().get(0)).x -(size / 2);
        layoutParams1.topMargin = ((Point) record.getPoints().get(0)).y - (size / 2);
        layoutParams1.gravity = Gravity.TOP | Gravity.LEFT;
        this.addView(prvA, layoutParams1);
        new ClickRecord().setPoint((Point) record.getPoints().get(0));
        PointRecordView prvB = new PointRecordView(context, "+");
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(size, size);
        layoutParams2.leftMargin = ((Point) record.getPoints().get(record.getPoints().size() - 1)).x -(size / 2);
        layoutParams2.topMargin = ((Point) record.getPoints().get(record.getPoints().size() - 1)).y - (size / 2);
        layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        this.addView(prvB,  new FrameLayout.LayoutParams(layoutParams2));
        // A FrameLayout, as a ViewGroup, skips onDraw by default; without this call the path and
        // chevrons would not be drawn.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         GestureRecord gestureRecord = record;
        canvas.drawPath(gestureRecord.getPath(), this.shadowPaint);
        float sx = 0.0f;
        float sy = 0.0f;
        Path path = gestureRecord.getPath();
        this.pathMeasure.setPath(path, false);
        float length = this.pathMeasure.getLength();
        // For a path of 10 units or less the reference stays at (0, 0), so the first chevron aims
        // from the origin.
        if (length > 10.0f) {
            // The point 10 along the path, mirrored behind the start, so the first arrow points
            // forward.
            float[] start = {0.0f, 0.0f};
            float[] position = {0.0f, 0.0f};
            this.pathMeasure.getPosTan(0.0f, start, null);
            this.pathMeasure.getPosTan(10.0f, position, null);
            float px = position[0];
            float py = position[1];
            sx = 2 * start[0] - px;
            sy = 2 * start[1] - py;
        }
        // One chevron is drawn per 100 units, starting at 0, and each is moved forward by
        // moveDistance. A 250-unit path gets chevrons at 0, 100 and 200. PathMeasure pins
        // distances past the end to the last point.
        for (float distance = 0.0f; distance < length; distance += 100.0f) {
            float[] position2 = {0.0f, 0.0f};
            this.pathMeasure.getPosTan(getMoveDistance() + distance, position2, null);
            // The heading runs from the previous chevron, or from the mirrored start point for the
            // first one, to this chevron, so each chevron follows the local direction of the path.
            float degree = (float) Math.toDegrees(Math.atan2(position2[1] - sy, position2[0] - sx));
            float px2 = position2[0];
            float py2 = position2[1];
            canvas.save();
            canvas.translate(px2, py2);
            canvas.rotate(degree);
            float arrowWidth = 10.0f;
            float arrowHeight = 10.0f;
            // The two strokes meet at the origin and open toward -x, so after the rotation the tip
            // points along the heading.
            canvas.drawLine(0.0f, 0.0f, -arrowWidth, -arrowHeight, this.linePaint);
            canvas.drawLine(0.0f, 0.0f, -arrowWidth, arrowHeight, this.linePaint);
            canvas.restore();
            // This position becomes the reference for the next chevron's heading.
            sx = position2[0];
            sy = position2[1];
        }
    }

    public int getMoveDistance() {
        return this.moveDistance;
    }

    public void setMoveDistance(int distance) {
        this.moveDistance = distance;
    }
}

// Stand-in for LoadingRenderer of the LoadingDrawable library (dinuscxj, not on Maven Central), with the members the
// app's MaterialLoadingRenderer uses: width, height (56 dp) and the repeating animator (1333 ms a turn). Every
// renderer draws the same plain spinner: a blue 270-degree arc turned by the animator's progress.
package render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

public class LoadingRenderer {
    public float width;
    public float height;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public LoadingRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        width = height = 56f * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2.5f * density);
        paint.setColor(0xFF2196F3);
        animator.setDuration(1333);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    void draw(Canvas canvas, Rect bounds) {
        float inset = paint.getStrokeWidth();
        float r = Math.min(bounds.width(), bounds.height()) / 2f - inset;
        arc.set(bounds.exactCenterX() - r, bounds.exactCenterY() - r, bounds.exactCenterX() + r, bounds.exactCenterY() + r);
        canvas.drawArc(arc, animator.getAnimatedFraction() * 360f - 90f, 270f, false, paint);
    }

    void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
}

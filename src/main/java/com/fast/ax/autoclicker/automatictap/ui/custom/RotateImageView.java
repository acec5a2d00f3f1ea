/*
 * Image view that keeps its drawable spinning about the view's center, replacing ImageView's own
 * drawing. Each onDraw gets an angle from the animation clock through e_2.rotationAngle, makes it
 * non-negative and calls invalidate() to request another frame. It then scales the drawable down
 * if FIT_CENTER needs it, rotates it and draws it.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {
    public int rotationAngle;
    public final boolean rotating = true;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return; // nothing to draw
        }
        Rect drawableBounds = drawable.getBounds();
        int drawableWidth = drawableBounds.right - drawableBounds.left;
        int drawableHeight = drawableBounds.bottom - drawableBounds.top;

        // Both early returns come before invalidate(), so with no drawable or empty bounds no
        // further frames are requested.
        if (drawableWidth == 0 || drawableHeight == 0) {
            return; // nothing to draw (empty bounds)
        }
        if (rotating) {
            long rotateTime = 0;
            int rotateTotalSp = 1000;
            int rotateDelaySp = 28;
            int rotateNumberSp = 0;

            int newTime = (int) (AnimationUtils.currentAnimationTimeMillis() - rotateTime);
            if (newTime <= 0) {
                newTime = -newTime;
            }
            int angle = androidx.datastore.preferences.protobuf.e_2.rotationAngle(newTime, rotateDelaySp, rotateTotalSp, rotateNumberSp);
            // Java's % keeps the sign, so a negative angle is shifted up: -30 % 360 = -30, which
            // becomes 330.
            rotationAngle = angle % 360;
            if (angle < 0) {
                rotationAngle = rotationAngle + 360;
            }
            // Requesting a redraw from inside onDraw keeps the rotation going frame after frame.
            invalidate();
        }

        int vpaddingBottom = getPaddingBottom();
        int vpaddingTop = getPaddingTop();
        int vleft = getPaddingLeft();
        int vright = getPaddingRight();
        int vwidth = getWidth() - vleft - vright;
        int vheight = getHeight() - vpaddingTop - vpaddingBottom;

        // The save is undone by restoreToCount below, so this draw's scale, translate and rotate
        // do not leak into later drawing.
        int saveCount = canvas.save();

        // Scale down to fit if needed, then rotate the drawable about the
        // view's center.
        if (getScaleType() == ScaleType.FIT_CENTER
                && (vwidth < drawableWidth || (vheight < drawableHeight))) {
            // The smaller ratio keeps both sides inside the padded area; a 200 x 100 drawable in a
            // 100 x 100 area scales by min(0.5, 1.0) = 0.5.
            float scale = Math.min(vwidth / (float) drawableWidth, vheight
                    / (float) drawableHeight);
            canvas.scale(scale, scale, vwidth / 2f, vheight / 2f);
        }
        // Moves the origin to the padded center and rotates there, then shifts back by half the
        // drawable so its middle lands on that center.
        canvas.translate(vleft + vwidth / 2, vpaddingTop + vheight / 2);
        canvas.rotate(rotationAngle);
        canvas.translate(-drawableWidth / 2, -drawableHeight / 2);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}

package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Float panel button: draws over its image the word that the array float_button_labels (or the
 * view's own app:labels) pairs with that image, so a state change by setImageResource changes the
 * word too.
 */
@SuppressLint("AppCompatCustomView")
public class LabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int labelsId;
    private String label;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelImageView);
        labelsId = a.getResourceId(R.styleable.LabelImageView_labels, R.array.float_button_labels);
        label = labelFor(a.getResourceId(R.styleable.LabelImageView_android_src, 0));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        label = labelFor(resId);
        invalidate();
    }

    private String labelFor(int resId) {
        if (resId == 0) {
            return null;
        }
        // An alias such as @mipmap/v2_float_icon_1 resolves to the drawable that the array names.
        TypedValue value = new TypedValue();
        getResources().getValue(resId, value, true);
        TypedArray labels = getResources().obtainTypedArray(labelsId);
        String found = null;
        for (int i = 0; i + 1 < labels.length(); i += 2) {
            if (labels.getResourceId(i, 0) == value.resourceId) {
                found = labels.getString(i + 1);
            }
        }
        labels.recycle();
        return found;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label == null) {
            return;
        }
        float room = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * paint.getStrokeWidth();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        float width = paint.measureText(label);
        if (width > room) {
            paint.setTextSize(paint.getTextSize() * room / width);
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        // A dark outline under white letters keeps the word readable on every disc colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xB3000000);
        canvas.drawText(label, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(label, x, y, paint);
    }
}

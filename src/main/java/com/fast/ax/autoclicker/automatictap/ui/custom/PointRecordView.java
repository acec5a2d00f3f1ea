/*
 * Draws a numbered point badge as a TextView inside the accessibility service, sized and faded
 * from the icon settings. The constructor sets the text and shrinks the font for longer numbers.
 * It then applies the configured size, alpha and point bitmap, and prepares a fade-out animator
 * whose listener restores the configured alpha. The drawing, measuring, gravity and text overrides
 * wrap TextView calls in try/catch.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;

import androidx.core.content.ContextCompat;

import app.settings.SettingsStore;

@SuppressLint("AppCompatCustomView")
public class PointRecordView extends TextView {

    public int sizeDp = 30;
    public int sizePx;
    /**
     * Replaced in the constructor by an animator that starts from the configured alpha instead of
     * 1.0.
     */
    public ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.1f);

    public PointRecordView(MyAccessibilityService context,
                           String text) {
        super(context);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setAllCaps(true);
        // 根据点序号动态调整文本大小
        try {
            // Labels that are not numbers throw here and keep 16 dip; 10..99 get 13 dip and 100 or
            // more get 9 dip, so "7" stays at 16 and "120" drops to 9.
            int number = Integer.parseInt(text);
            if (number >= 10 && number < 100) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else if (number >= 100) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        } catch (Exception e) {
            // 忽略非数字文本
        }
        sizeDp = (int) (SettingsStore.getInt("settings.icon.size-type.custom"));
        sizePx = com.google.android.play.core.appupdate.d_2.dpToPx(getContext(),sizeDp);
        setWidth(sizePx);
        setHeight(sizePx);
        setGravity(Gravity.CENTER);
        // Same transparency rule as the pair icons: a setting of 30 gives 0.8.
        float f = (SettingsStore.getInt("settings.icon.tr") + 50) / 100.0f;
        setAlpha(f);

        // 淡出动画配置
        fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", f, 0.1f);
        fadeAnimator.addListener(new FadeAnimatorListener());
        BitmapDrawable background = new BitmapDrawable(getResources(), BitmapUtil.getPointBitmap(getContext()));
        setBackgroundDrawable(background);
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }
    /**
     * After a fade ends or is cut short, the badge is back at the configured alpha.
     */
    public final class FadeAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            setAlpha((SettingsStore.getInt("settings.icon.tr") + 50) / 100.0f);
        }
    }

    /**
     * Changes only the background drawable's alpha, in Drawable's 0..255 range; the text and the
     * view's alpha are unchanged.
     */
    public void setPointAlpha(int alpha){
        Drawable draw = getBackground();
        if (draw != null){
            draw.setAlpha(alpha);
            setBackground(draw);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If measuring throws, the text is set again as a plain String; the view is not
        // re-measured in this call.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            setText(getText().toString());
        }
    }

    @Override
    public final boolean onPreDraw() {
        // If pre-draw throws, the method returns true so the frame still draws.
        try {
            return super.onPreDraw();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
        }
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // On an index error the text is retried as a plain String, which comes back through this
        // override.
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(text.toString());
        }
    }
}

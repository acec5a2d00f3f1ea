package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.clicker.PopupClickListener;
import app.overlay.ActionListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;
import ui.drag.ClickHandler;

/**
 * Rating popup with five stars. On open the stars sweep on and back off, then the side sparkles
 * blink. Stars can be tapped only once the sweep has ended.
 */
public class PraiseDialog extends CenterPopupView {
    public static final int DEFAULT_RATING = 0;
    public final ImageView[] starViews = new ImageView[5];
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public TextView rateButton;
    /**
     * One more than the zero-based index of the last lit star, so 0 means no star is lit and 5
     * means all are lit. It starts at 1 and is overwritten by the sweep and by updateRating.
     */
    public int rating = DEFAULT_RATING + 1;


    public PraiseDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_praise;
    }

    @Override
    public final void onCreate() {
        iconView = findViewById(R.id.iv_praise_icon);
        titleView = findViewById(R.id.tv_praise_title);
        descView = findViewById(R.id.tv_praise_desc);
        findViewById(R.id.iv_praise_close).setOnClickListener(new PopupClickListener(this, 1));
        starViews[0] = findViewById(R.id.iv_praise_star_1);
        starViews[1] = findViewById(R.id.iv_praise_star_2);
        starViews[2] = findViewById(R.id.iv_praise_star_3);
        starViews[3] = findViewById(R.id.iv_praise_star_4);
        starViews[4] = findViewById(R.id.iv_praise_star_5);
        // Stars stay disabled during the sweep so taps cannot clash with it. The sweep's end
        // listener enables them again.
        for (ImageView view : starViews) {
            view.setEnabled(false);
        }
        // Endless wobble of the last star
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(starViews[4], "rotation", -15.0f, 15.0f, -15.0f);
        // One swing from -15 to 15 degrees and back takes 2000 ms. It starts and ends at -15, so
        // each repeat picks up without a jump.
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
        // Values run from -1 to 5 over 1000 ms, then reverse back to -1. The whole sweep takes
        // 2000 ms and ends with every star dim.
        ValueAnimator bubbleAnimator = ValueAnimator.ofInt(-1, starViews.length);
        bubbleAnimator.setRepeatCount(1);
        bubbleAnimator.setInterpolator(new LinearInterpolator());
        bubbleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bubbleAnimator.setDuration(1000);
        bubbleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (Integer) animation.getAnimatedValue();
                // The value 5 is one past the last star and is skipped. The value -1 lights no
                // star and sets rating to 0. The icon and texts are never changed here.
                if (index <= starViews.length - 1) {
                    rating = index + 1;
                    for (int i = 0; i < starViews.length; i++) {
                        if (i <= index) {
                            starViews[i].setImageResource(R.mipmap.v2_praise_icon_2);
                        } else {
                            starViews[i].setImageResource(R.mipmap.v2_praise_icon_7);
                        }
                    }
                }
            }
        });

        final View leftView = findViewById(R.id.iv_praise_star_left);
        final View rightView = findViewById(R.id.iv_praise_star_right);

        // Steps from 0 to 5 across 1000 ms, about 200 ms per step. The sparkles show on odd steps
        // and are visible at the final value of 5.
        final ValueAnimator twinkleAnimator = ValueAnimator.ofInt(0, 5);
        twinkleAnimator.setRepeatCount(0);
        twinkleAnimator.setInterpolator(new LinearInterpolator());
        twinkleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        twinkleAnimator.setDuration(1000);
        twinkleAnimator.addUpdateListener(new BlinkUpdateListener(leftView, rightView));
        twinkleAnimator.addListener(new PraiseAnimatorEndListener());
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (ImageView view : starViews) {
                    view.setEnabled(true);
                }
                // Blinking starts only after the sweep has run both ways.
                twinkleAnimator.start();
            }
        });
        bubbleAnimator.start();

        // Every star gets the same listener and code 5. The star's index is not passed.
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setOnClickListener(new ActionListener(this, 5));
        }
        // Sets the no-star icon and texts, which the sweep leaves alone.
        updateRating(-1);
        rateButton = findViewById(R.id.btn_praise_rate_it);
        // The rate button starts disabled, and nothing in this class enables it.
        rateButton.setEnabled(false);
        rateButton.setOnClickListener(new ClickHandler(this, 10));
    }

    /**
     * The argument is the zero-based index of the last lit star, or -1 for none, and the field
     * becomes argument + 1. Example: 2 lights stars 0 to 2 and stores 3. Values outside -1..4
     * still repaint the stars but leave the icon and texts as they were.
     */
    public final void updateRating(int rating) {
        this.rating = rating + 1;
        for (int i = 0; i < starViews.length; i++) {
            if (i <= rating) {
                starViews[i].setImageResource(R.mipmap.v2_praise_icon_2);
            } else {
                starViews[i].setImageResource(R.mipmap.v2_praise_icon_7);
            }
        }
        // Ratings 0 to 2 share the star_1 texts and ratings 3 to 4 share the star_4 texts. Within
        // each group only the icon changes.
        switch (rating) {
            case -1:
                iconView.setImageResource(R.mipmap.v2_praise_icon_1);
                titleView.setText(R.string.text_praise_title_star_0);
                descView.setText(R.string.text_praise_des_star_0);
                break;
            case 0:
                iconView.setImageResource(R.mipmap.v2_praise_icon_5);
                titleView.setText(R.string.text_praise_title_star_1);
                descView.setText(R.string.text_praise_des_star_1);
                break;
            case 1:
                iconView.setImageResource(R.mipmap.v2_praise_icon_3);
                titleView.setText(R.string.text_praise_title_star_1);
                descView.setText(R.string.text_praise_des_star_1);
                break;
            case 2:
                iconView.setImageResource(R.mipmap.v2_praise_icon_6);
                titleView.setText(R.string.text_praise_title_star_1);
                descView.setText(R.string.text_praise_des_star_1);
                break;
            case 3:
                iconView.setImageResource(R.mipmap.v2_praise_icon_4);
                titleView.setText(R.string.text_praise_title_star_4);
                descView.setText(R.string.text_praise_des_star_4);
                break;
            case 4:
                iconView.setImageResource(R.mipmap.v2_praise_icon_1);
                titleView.setText(R.string.text_praise_title_star_4);
                descView.setText(R.string.text_praise_des_star_4);
                break;
        }
    }

}

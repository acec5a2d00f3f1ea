package com.fast.ax.autoclicker.automatictap.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Adds nothing to LinearLayout, and both constructors need an AttributeSet, so it can only be
 * created with layout attributes.
 */
public class MovableLinearLayout extends LinearLayout {

    public MovableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MovableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

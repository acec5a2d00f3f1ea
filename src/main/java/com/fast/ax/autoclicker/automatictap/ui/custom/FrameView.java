/*
 * A FrameLayout subclass that adds nothing: both constructors pass straight to the parent, so it
 * lays out children exactly as FrameLayout does.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameView extends FrameLayout {
    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A FrameLayout container that leaves all touch handling to its children. It never intercepts a
 * gesture and never consumes one itself, so a touch that no child takes is returned unhandled to
 * the parent. The three touch overrides are final, so subclasses cannot change this behaviour.
 */
package com.fast.ax.autoclicker.automatictap.mode.test;

import android.content.Context;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class TestDisplayView extends FrameLayout {

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public TestDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Region();
    }

    public TestDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Region();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}

package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ContentWrappingViewPager extends ViewPager {

    public ContentWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The current page is measured with an unbounded height, and its height becomes the pager's
     * exact height. If there is no page yet, the height is 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Child order is not page order: the current page is the one that starts where the
            // pager is scrolled to (before the first layout: the first page added, the current one).
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor || child.getLeft() - getPaddingLeft() != getScrollX()) {
                continue;
            }
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            if (height <= 0) {
                height = 0;
            }
            break;
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}

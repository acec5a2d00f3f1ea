package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SkinPairShowView with the pair running top to bottom.
 */
public class SkinPairVerticalShowView extends SkinPairShowView {
    public SkinPairVerticalShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinPairVerticalShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isVertical() {
        return true;
    }
}

package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view with a highlight band that sweeps across it (HighlightAnimHolder drives the band,
 * HighlightDrawHelper holds its colors).
 */
@SuppressLint("AppCompatCustomView")
public class ShineTextView extends TextView implements HighlightProvider {
    public final HighlightDrawHelper highlightDraw;

    public ShineTextView(Context context) {
        this(context, null);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightDraw = new HighlightDrawHelper(this);
    }

    @Override
    public HighlightDrawHelper getHighlightDraw() {
        return highlightDraw;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (highlightDraw != null) {
            highlightDraw.updateTintFromState();
        }
    }
}

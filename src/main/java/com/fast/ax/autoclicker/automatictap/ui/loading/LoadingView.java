/*
 * Image view that displays a LoadingDrawable and ties its animation to the view's lifecycle. The
 * drawable starts on attach and when shown, and stops on detach or when hidden. The constructor
 * picks a renderer from a styled attribute and passes it to setLoadingRenderer, which wraps it in
 * a new drawable and installs it as the image.
 */
package com.fast.ax.autoclicker.automatictap.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.CommonUtils;
import render.LoadingDrawable;
import render.LoadingRenderer;

public class LoadingView extends AppCompatImageView {

    public LoadingDrawable loadingDrawable;

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        try {
            final TypedArray a = context.obtainStyledAttributes(attrs, CommonUtils.loadingRendererAttrs);
            // Every value of attribute 0, including the default 0, falls to the default branch, so
            // a MaterialLoadingRenderer is always chosen.
            final int loadingRenderer = a.getInt(0, 0);
            switch (loadingRenderer) {
                default: {
                    this.setLoadingRenderer(new MaterialLoadingRenderer(context));
                    break;
                }

            }
            a.recycle();
        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.loadingDrawable != null) {
            this.loadingDrawable.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.loadingDrawable != null) {
            this.loadingDrawable.stop();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The view whose visibility changed (this view or an ancestor) and this view itself must
        // both be VISIBLE. Any other combination stops the drawable.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (this.loadingDrawable != null) {
                this.loadingDrawable.start();
            }
        }
        else if (this.loadingDrawable != null) {
            this.loadingDrawable.stop();
        }
    }

    public void setLoadingRenderer(final LoadingRenderer loadingRenderer) {
        this.loadingDrawable = new LoadingDrawable(loadingRenderer);
        this.setImageDrawable(this.loadingDrawable);
    }
}

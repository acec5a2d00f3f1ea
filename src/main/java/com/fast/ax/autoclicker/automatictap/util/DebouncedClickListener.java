package com.fast.ax.autoclicker.automatictap.util;

import android.view.View;

/**
 * Passes a click on only if 700 ms have gone by since the last click it passed on.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    /**
     * Starts at 0, so the first click always goes through.
     */
    public long mLastClickTime;

    public DebouncedClickListener(View.OnClickListener clickListener) {
        delegate = clickListener;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // Ignore clicks that come within 700 ms of the last handled one
        if (now - mLastClickTime < 700L) {
            return;
        } else if (delegate != null) {
            mLastClickTime = now;
            delegate.onClick(v);
        }
    }

}

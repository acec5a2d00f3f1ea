package com.fast.ax.autoclicker.automatictap.util;

import android.view.View;

public final class DebouncedClick {
    /**
     * Replaces any listener already on the view, and repeat clicks within 700 ms are dropped.
     */
    public static void setDebouncedClickListener(View v, View.OnClickListener l) {
        v.setOnClickListener(new DebouncedClickListener(l));
    }
}

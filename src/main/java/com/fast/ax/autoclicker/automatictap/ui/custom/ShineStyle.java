/*
 * Serializable bundle of shine settings whose constructor sets the defaults: shadow on, enabled,
 * mode 0, fixed background and foreground colours, and sizes converted from dp.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Color;

import com.google.android.play.core.appupdate.d_2;

import java.io.Serializable;

public final class ShineStyle implements Serializable {
    public boolean hasShadow;
    public float radius;
    public float lineWidth;
    public int thumbSize;
    public int backgroundColor;
    public int foregroundColor;
    public int accentColor;
    public int mode;
    /**
     * volatile makes a write from one thread visible to readers on other threads.
     */
    public volatile boolean enabled;

    public ShineStyle(Context context) {
        this.mode = 0;
        this.hasShadow = true;
        this.enabled = true;
        this.backgroundColor = Color.parseColor("#ffeaeaea");
        this.foregroundColor = Color.parseColor("#fff5d747");

        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        this.accentColor = -1;

        // Sizes are scaled from the literal values through d_2.dpToPx with the given context.
        this.thumbSize = d_2.dpToPx(context, 30.0F);

        this.hasShadow = true;
        this.radius = d_2.dpToPx(context, 12.0F);
        this.lineWidth = d_2.dpToPx(context, 4.0F);

        this.mode = 0;
    }
}

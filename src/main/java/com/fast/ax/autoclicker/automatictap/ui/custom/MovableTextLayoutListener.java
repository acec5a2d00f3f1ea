/*
 * After each layout pass, measures how far the view sits from its window's origin and derives the
 * drag limits for x and y from that offset.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

import config.AntiCheckConfig;

public final class MovableTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MovableTextView target;

    public MovableTextLayoutListener(MovableTextView view) {
        target = view;
    }

    @Override
    public final void onGlobalLayout() {
        int[] position = {0, 0};
        target.getLocationOnScreen(position);
        WindowManager.LayoutParams params = target.windowParams;
        // For example, a view on screen at (150, 300) in a window with params x=100 and y=200
        // gives an offset of (50, 100). That yields minX -49 and minY -99, and on a 1080-wide
        // screen maxX is 1030.
        position[0] -= params.x;
        position[1] -= params.y;
        target.offsetX = position[0];
        target.offsetY = position[1];
        // Movement limits relative to the window offset, bounded by the display size
        target.minX = 1 - position[0];
        target.minY = 1 - position[1];
        // The screen size is cached in static AntiCheckConfig fields. It is read from the view
        // only while either value is still zero.
        if (AntiCheckConfig.screenWidth == 0 || AntiCheckConfig.screenHeight == 0) {
            AntiCheckConfig.screenWidth = target.getDisplayWidth();
            AntiCheckConfig.screenHeight = target.getDisplayHeight();
        }
        target.maxX = AntiCheckConfig.screenWidth - position[0];
        target.maxY = AntiCheckConfig.screenHeight - position[1];
    }
}

/*
 * Lets a view expose its HighlightDrawHelper and types it as a ShineTarget.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

public interface HighlightProvider extends ShineTarget {

    HighlightDrawHelper getHighlightDraw();
}

/*
 * Empty marker interface that HighlightProvider extends.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

public interface ShineTarget {
}

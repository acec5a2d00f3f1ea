package com.fast.ax.autoclicker.automatictap.ui;

public interface FloatButtonListener {
    /**
     * index is the position in the button id array given to FloatPanelView, with 0 as the first
     * button.
     */
    void onFloatButtonClick(int index);
}

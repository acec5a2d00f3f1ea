/*
 * A callback interface with one method, onDismiss, which takes no arguments and returns nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

public interface PopupDismissListener {
    void onDismiss();
}

/*
 * StopCondSaveListener calls onConfirm after saving, and DialogClickListener action 3 calls
 * onCancel.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

public interface StopCondCallback {
    void onConfirm();

    void onCancel();
}

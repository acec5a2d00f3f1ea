package com.fast.ax.autoclicker.automatictap.ui;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.presenter.ConfirmDialog;

/**
 * Bound to one ConfirmDialog. Every click forwards to that dialog, whichever view it was set on.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}

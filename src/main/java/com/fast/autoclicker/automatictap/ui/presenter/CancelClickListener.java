package com.fast.autoclicker.automatictap.ui.presenter;

import android.view.View;

/**
 * Cancel button handler. It calls dismiss() on the rename dialog and does nothing else.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ScriptRenameDialog dialog;

    public CancelClickListener(ScriptRenameDialog scriptRenameDialog) {
        this.dialog = scriptRenameDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

package com.fast.autoclicker.automatictap.ui.presenter;

import android.view.View;

/**
 * Close button handler. Like cancel, it only calls dismiss() on the rename dialog.
 */
public final class SaveCloseClickListener implements View.OnClickListener {
    public final ScriptRenameDialog dialog;

    public SaveCloseClickListener(ScriptRenameDialog scriptRenameDialog) {
        this.dialog = scriptRenameDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Refreshes the presenter's script list through the rename dialog, and SaveNameClickListener hands
 * it to saveBackgroundWithRefresh.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

public final class RefreshRunnable implements Runnable {
    public final ScriptRenameDialog dialog;

    public RefreshRunnable(ScriptRenameDialog scriptRenameDialog) {
        this.dialog = scriptRenameDialog;
    }

    @Override
    public final void run() {
        this.dialog.task.presenter.refreshList();
    }
}

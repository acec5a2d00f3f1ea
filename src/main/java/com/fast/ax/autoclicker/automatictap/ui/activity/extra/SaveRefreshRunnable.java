/*
 * Refreshes the script list of the fragment reached through a rename dialog's owner.
 * ScriptRenameListener passes it to ScriptManager as the callback after a background save.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

@SuppressWarnings("all")
public final class SaveRefreshRunnable implements Runnable {
    public final ScriptListRenameDialog dialog;

    public SaveRefreshRunnable(ScriptListRenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.owner.fragment.refreshScripts();
    }
}

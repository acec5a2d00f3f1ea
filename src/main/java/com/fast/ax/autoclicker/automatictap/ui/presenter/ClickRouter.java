/*
 * Routes clicks from three kinds of popup by the action number given at construction. 0 only
 * dismisses the target, and 1 dismisses an EditScriptDelayDialog and then calls its callback's
 * onCancel. Any other value runs the restore flow for a ScriptRestoreDialog, which picks one of
 * three paths from the stored flag and token.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import app.settings.SettingsStore;
import common.VersionFlags;
import app.backup.BackupRestorer;
import com.lxj.xpopup.core.PopupInfo;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the switch branch. Branch 1 and the default branch cast target, so the value has to
     * match the popup's actual class or the cast throws ClassCastException.
     */
    public final int action;
    public final CenterPopupView target;

    public ClickRouter(CenterPopupView target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Dismisses the stop condition popup
                BasePopupView stopCondPopup = target;
                stopCondPopup.dismiss();
                break;
            case 1:
                EditScriptDelayDialog delayDialog = (EditScriptDelayDialog) target;
                delayDialog.dismiss();
                // The callback is read after dismiss() and skipped when null, so a dialog built
                // without one just closes.
                StopCondCallback callback = delayDialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            default:
                ScriptRestoreDialog restoreDialog = (ScriptRestoreDialog) target;
                restoreDialog.dismiss();
                // The flag is reread from settings on every restore click and also cached in
                // VersionFlags.vip.
                boolean hasVersionFlag = VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
                Fragment fragment = restoreDialog.fragment;
                if (!hasVersionFlag) {
                    BasePopupView confirmPopup = new RestoreConfirmDialog(restoreDialog, fragment.requireActivity());
                    fragment.requireActivity();
                    confirmPopup.popupInfo = new PopupInfo();
                    confirmPopup.show();
                } else {
                    String token = SettingsStore.getString("terminal.info.token");
                    // An empty token counts as missing, and ScriptBackupTask and ScriptRestoreTask
                    // write an empty token on a 404. A rejected token therefore leads to a fresh
                    // sign-in here, after which ScriptRestoreCallback logs in and restores.
                    if (token == null || token.isEmpty()) {
                        new BackupRestorer().signIn(fragment.requireActivity(), new ScriptRestoreCallback(restoreDialog));
                    } else {
                        // A stored token goes to ScriptRestoreTask, which checks it with the
                        // server before restoring.
                        PopupTaskStarter.startLoadingTask(fragment.requireActivity(), new ScriptRestoreTask(restoreDialog, token), R.string.text_restore_progress);
                    }
                }
                break;
        }
    }
}

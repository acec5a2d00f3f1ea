/*
 * VIP confirm handler of the rename dialog. It rejects an empty name, closes the dialog, then
 * picks one of three paths from settings. With the terminal.info.vv flag and a stored token, it
 * starts CopyScriptTask in a loading popup. With the flag but no token, it copies locally and
 * calls onSavedWithoutLogin. Without the flag, it copies locally and calls onSavedWithoutVip.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;

import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

public final class VipConfirmClickListener implements View.OnClickListener {
    public final ScriptRenameDialog dialog;
    public final EditText nameInput;

    public VipConfirmClickListener(ScriptRenameDialog scriptRenameDialog, EditText editText) {
        this.dialog = scriptRenameDialog;
        this.nameInput = editText;
    }

    @Override
    public final void onClick(View v) {
        final String name = this.nameInput.getText().toString();
        // An empty name is rejected before dismiss() is called, so the dialog stays as it is.
        if (name == null || name.isEmpty()) {
            com.google.android.play.core.appupdate.d_2.showToast(this.dialog.task.presenter.activity, this.dialog.task.presenter.activity.getResources().getString(R.string.toast_dialog_script_save_name_empty), Toast.LENGTH_SHORT);
            return;
        }
        // Because dismiss() comes before the branches, every path below runs with the dialog
        // already closed, including while CopyScriptTask works.
        this.dialog.dismiss();
        if (SettingsStore.getBoolean("terminal.info.vv")) {
            String token = SettingsStore.getString("terminal.info.token");
            if (token == null || token.isEmpty()) {
                ScriptMenuPresenter.copyScript(this.dialog.task.presenter, name, this.dialog.task.presenter.script);
                EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
                return;
            }
            // The token read here goes to CopyScriptTask, which checks it with the server before
            // copying.
            PopupTaskStarter.startLoadingTask(this.dialog.task.presenter.activity, new CopyScriptTask(this.dialog, token, name), R.string.text_backup_progress);
            return;
        }
        ScriptMenuPresenter.copyScript(this.dialog.task.presenter, name, this.dialog.task.presenter.script);
        EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
    }

}

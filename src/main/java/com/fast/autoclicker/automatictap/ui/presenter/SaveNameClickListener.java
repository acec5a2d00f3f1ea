/*
 * Confirm handler of the rename dialog. It reads the typed name and copies the presenter's script
 * with that name and the current time as update time. It then starts a background save that
 * carries a list refresh and closes the dialog. An empty name shows a toast instead and leaves the
 * dialog open.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

public final class SaveNameClickListener implements View.OnClickListener {
    public final ScriptRenameDialog dialog;
    public final EditText nameInput;

    public SaveNameClickListener(ScriptRenameDialog scriptRenameDialog, EditText editText) {
        this.dialog = scriptRenameDialog;
        this.nameInput = editText;
    }

    @Override
    public final void onClick(View v) {
        // A name made only of spaces is not empty, so it passes the check below and is used as
        // typed.
        String name = this.nameInput.getText().toString();
        MenuItemClickListener task = this.dialog.task;
        if (name != null && !name.isEmpty()) {
            EClickScript copy = ScriptManager.getInstance().copy(task.presenter.script);
            copy.setName(name);
            copy.setUpdateTime(System.currentTimeMillis());
            // The list refresh is handed to the background save as RefreshRunnable. dismiss() is called
            // right away without waiting for the save.
            ScriptManager.getInstance().saveBackgroundWithRefresh(task.presenter.activity, new RefreshRunnable(this.dialog));
            this.dialog.dismiss();
        } else {
            // No dismiss() on this path, so the user can correct the name in the still-open
            // dialog.
            Context context = task.presenter.activity;
            com.google.android.play.core.appupdate.d_2.showToast(context,
                    context.getResources().getString(R.string.toast_dialog_script_save_name_empty), Toast.LENGTH_SHORT);
        }
    }
}

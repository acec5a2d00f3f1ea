/*
 * Applies the name typed in a rename dialog to a script. A non-empty name is set with a fresh
 * update time and saved in the background, with a SaveRefreshRunnable to refresh the fragment's
 * list, and the dialog then closes.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

@SuppressWarnings("all")
public final class ScriptRenameListener implements View.OnClickListener {
    public final ScriptListRenameDialog dialog;
    public final EditText nameInput;
    public final EClickScript script;

    public ScriptRenameListener(ScriptListRenameDialog dialog, EditText editText, EClickScript eClickScript) {
        this.dialog = dialog;
        this.nameInput = editText;
        this.script = eClickScript;
    }

    @Override
    public final void onClick(View view) {
        ScriptListRenameDialog dialog = this.dialog;
        // The text is taken exactly as typed, so a name made only of spaces is not empty and gets
        // saved.
        String name = this.nameInput.getText().toString();
        ScriptListButtonListener owner = dialog.owner;
        // An empty name only shows the toast_dialog_script_save_name_empty message. The script is
        // left as it was, nothing is saved and dismiss() is not called.
        if (name != null && !name.isEmpty()) {
            EClickScript script = this.script;
            script.setName(name);
            script.setUpdateTime(System.currentTimeMillis());
            // The save is queued before dismiss(). The SaveRefreshRunnable holds the dialog, so
            // the refresh reaches the owner's fragment through it.
            ScriptManager.getInstance().saveBackgroundWithRefresh(owner.fragment.requireContext(), new SaveRefreshRunnable(dialog));
            dialog.dismiss();
        } else {
            com.google.android.play.core.appupdate.d_2.showToast(owner.fragment.requireContext(),
                    owner.fragment.requireContext().getResources().getString(R.string.toast_dialog_script_save_name_empty), Toast.LENGTH_SHORT);
        }
    }
}

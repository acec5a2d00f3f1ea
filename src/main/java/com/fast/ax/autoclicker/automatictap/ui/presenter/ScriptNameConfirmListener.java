package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Applies the typed name to the merge dialog's script and label, then calls dismiss(). Whitespace-only
 * names pass the emptiness check.
 */
public final class ScriptNameConfirmListener implements View.OnClickListener {
    public final MergeScriptRenameDialog dialog;
    public final EditText nameInput;
    public final TextView nameText;

    public ScriptNameConfirmListener(MergeScriptRenameDialog dialog, EditText nameInput, TextView nameText) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.nameText = nameText;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        if (name != null && !name.isEmpty()) {
            dialog.mergeDialog.mergedScript.setName(name);
            nameText.setText(name);
            dialog.dismiss();
        } else {
            // An empty name leaves the script and the dialog untouched and passes the empty-name
            // message to d_2.showToast.
            com.google.android.play.core.appupdate.d_2.showToast(dialog.getContext(),
                    dialog.getContext().getResources().getString(R.string.toast_dialog_script_save_name_empty), Toast.LENGTH_SHORT);
        }
    }
}

/*
 * Rename popup for a merged script that reuses the dialog_script_rename layout of its base class.
 * onCreate fills the edit field with the merged script's current name and wires the confirm,
 * cancel and save-close buttons. The confirm listener receives the edit field and the header
 * TextView from MergeScriptDialog; the other two listeners get only this dialog and DEFAULT_MODE.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

class MergeScriptRenameDialog extends ModifyScriptNameDialog {
    public static final int DEFAULT_MODE = 0;
    public final MergeScriptDialog mergeDialog;
    public final TextView nameView;

    public MergeScriptRenameDialog(MergeScriptDialog mergeScriptDialog, Context context, TextView textView) {
        super(context);
        this.mergeDialog = mergeScriptDialog;
        this.nameView = textView;
    }

    @Override
    public final void onCreate() {
        EditText editText = (EditText) findViewById(R.id.dialog_script_edit);
        // The name is read when the popup is created, so the field shows the name as it was when
        // the dialog opened.
        editText.setText(this.mergeDialog.mergedScript.getName());
        findViewById(R.id.dialog_script_confirm).setOnClickListener(new ScriptNameConfirmListener(this, editText, this.nameView));
        findViewById(R.id.dialog_script_cancel).setOnClickListener(new ScriptDialogActionClickListener(this, DEFAULT_MODE));
        findViewById(R.id.dialog_script_save_close).setOnClickListener(new PopupCancelClickListener(this, DEFAULT_MODE));
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ModifyScriptNameDialog;

/**
 * Rename popup of a script row, prefilled with the script's name. Confirm goes to
 * ScriptRenameListener; cancel and close only dismiss.
 */
public class ScriptListRenameDialog extends ModifyScriptNameDialog {
    public final ScriptListButtonListener owner;
    public final EClickScript script;

    public ScriptListRenameDialog(ScriptListButtonListener owner, EClickScript script) {
        super(owner.fragment.requireActivity());
        this.owner = owner;
        this.script = script;
    }

    @Override
    public void onCreate() {
        EditText nameInput = findViewById(R.id.dialog_script_edit);
        nameInput.setText(script.getName());
        findViewById(R.id.dialog_script_confirm).setOnClickListener(new ScriptRenameListener(this, nameInput, script));
        findViewById(R.id.dialog_script_cancel).setOnClickListener(new DialogPopupClickListener(this, 0));
        findViewById(R.id.dialog_script_save_close).setOnClickListener(new DialogActionClickListener2(this, 0));
    }
}

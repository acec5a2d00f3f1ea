package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ModifyScriptNameDialog;

/**
 * Rename popup of a script row, prefilled with the script's name. Confirm goes to
 * ScriptRenameListener; cancel and close only dismiss.
 */
public class ConfigurationsFragment$2$4 extends ModifyScriptNameDialog {
    public static final int DEFAULT_VALUE = 0;
    public final ConfigurationsFragment$2 this$0;
    public final EClickScript script;

    public ConfigurationsFragment$2$4(ConfigurationsFragment$2 owner, EClickScript script) {
        super(owner.fragment.requireActivity());
        this.this$0 = owner;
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

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ModifyScriptNameDialog;

/**
 * Rename popup of a search result. Confirm goes to ScriptRenameClickListener; cancel and close only
 * dismiss.
 */
public class SearchResultRenameDialog extends ModifyScriptNameDialog {
    public final SearchResultButtonListener owner;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public SearchResultRenameDialog(SearchResultButtonListener owner, EClickScript script, BaseQuickAdapter adapter) {
        super(owner.activity);
        this.owner = owner;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        EditText nameInput = findViewById(R.id.dialog_script_edit);
        nameInput.setText(script.getName());
        findViewById(R.id.dialog_script_confirm).setOnClickListener(new ScriptRenameClickListener(this, nameInput, script, adapter));
        findViewById(R.id.dialog_script_cancel).setOnClickListener(new DialogActionClickListener(this, 4));
        findViewById(R.id.dialog_script_save_close).setOnClickListener(new DialogActionClickListener(this, 4));
    }
}

/*
 * Builds the dialog for naming a script. It fills the text field with the script's current name
 * and wires four buttons to debounced listeners, two of which receive the field itself.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import app.clicker.PopupClickListener;
import app.overlay.DialogActionListener;
import app.play.ScriptSaveCallback;
import app.callback.ConfirmCallback;

public final class ScriptEditDialog extends BaseWindowDialog {
    public final Context context2;
    public final EClickScript script;
    /**
     * Both constructors store their callback here, so ScriptSaveCallback has to be assignable to
     * ConfirmCallback for the second constructor to compile.
     */
    public final ConfirmCallback listener;

    public ScriptEditDialog(Context context, EClickScript eClickScript, ConfirmCallback confirmCallback) {
        super(context);
        this.context2 = context;
        this.script = eClickScript;
        this.listener = confirmCallback;
    }

    public ScriptEditDialog(Context context, EClickScript script, ScriptSaveCallback callback) {
        // This constructor passes 0 as the base dialog's second argument, while the
        // ConfirmCallback constructor uses the single-argument base constructor.
        super(context, 0);
        this.context2 = context;
        this.script = script;
        this.listener = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_script_save;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EditText nameInput = findViewById(R.id.dialog_script_edit);
        nameInput.setText(script.getName());
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_cancel), new DialogActionListener(this, 9));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_save_close), new PopupClickListener(this, 3));
        // The confirm and confirm_vip buttons are both given the EditText rather than
        // script.getName(), so they see whatever the user has typed over the prefilled name.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_confirm), new ScriptNameClickListener(this, nameInput, 1));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_confirm_vip), new FaqItemClickListener(this, nameInput, 2));
    }
}

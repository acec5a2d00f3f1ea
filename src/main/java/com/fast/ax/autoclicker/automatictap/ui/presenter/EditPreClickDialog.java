/*
 * A window dialog that shows a script snapshot's round duration and its unit for editing, and
 * attaches close, cancel and confirm listeners. The current values are written into the views in
 * onCreate. Nothing in this class reads them back.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptSnapshot;

import app.overlay.DelayEditCallback;
import app.overlay.DialogActionListener;

public final class EditPreClickDialog extends BaseWindowDialog {
    public final ScriptSnapshot config;

    public final StopCondCallback callback;

    public EditPreClickDialog(Context context, ScriptSnapshot config, DelayEditCallback callback) {
        super(context, 0);
        this.config = config;
        // The field is typed StopCondCallback while the argument is a DelayEditCallback, which
        // compiles only because DelayEditCallback is a StopCondCallback.
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_edit_script_delay;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize input
        ScriptSnapshot config = this.config;
        EditText roundDurationInput = findViewById(R.id.et_dialog_pre_click_v1_l1);
        // Concatenating with "" converts roundDuration to its default string form for the
        // EditText.
        String roundDuration = "" + config.roundDuration;
        roundDurationInput.setText(roundDuration);

        Spinner roundDurationUnitInput = findViewById(R.id.sp_dialog_pre_click_v1_l1);
        // roundDurationUnit is used as a spinner position, so it must be a valid index into the
        // spinner's entries.
        roundDurationUnitInput.setSelection(config.roundDurationUnit);

        View closeBtn = findViewById(R.id.dialog_close_float_close);
        closeBtn.setOnClickListener(new ScriptDialogActionClickListener(this, 2));

        View cancelBtn = findViewById(R.id.dialog_pre_click_config_cancel);
        cancelBtn.setOnClickListener(new PopupCancelClickListener(this, 2));

        View confirmBtn = findViewById(R.id.dialog_pre_click_config_confirm);
        confirmBtn.setOnClickListener(new DialogActionListener(this, 6));
    }

}

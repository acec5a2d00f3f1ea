/*
 * Centre popup for editing a script's round duration. onCreate shows the current duration and unit
 * read from the EClickScript, then attaches listeners to the close, cancel and confirm buttons.
 * The script and callback are kept in final fields, and each listener receives this dialog plus an
 * integer argument.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import app.clicker.ClickActionListener;
import app.overlay.DialogButtonListener;
import com.lxj.xpopup.core.CenterPopupView;

public class EditScriptDelayDialog extends CenterPopupView {
    public final EClickScript script;
    public final StopCondCallback callback;

    public EditScriptDelayDialog(Context context,
                                 EClickScript esc, StopCondCallback callback) {
        super(context);
        this.script = esc;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_script_delay;
    }

    @Override
    public final void onCreate() {
        EditText et = findViewById(R.id.et_dialog_pre_click_v1_l1);
        // String concatenation turns the duration into its decimal text for the field.
        et.setText(script.getRoundDuration() + "");
        Spinner spinner = findViewById(R.id.sp_dialog_pre_click_v1_l1);
        // The unit value is used directly as the spinner position, so it must be a valid index
        // into the spinner's entries.
        spinner.setSelection(script.getRoundDurationUnit());

        View close = findViewById(R.id.dialog_close_float_close);
        close.setOnClickListener(new DialogButtonListener(this, 4));

        View cancel = findViewById(R.id.dialog_pre_click_config_cancel);
        cancel.setOnClickListener(new ClickRouter(this, 1));
        View confirm = findViewById(R.id.dialog_pre_click_config_confirm);
        confirm.setOnClickListener(new ClickActionListener(this, 5));
    }
}

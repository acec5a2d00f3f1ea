/*
 * The confirm handler for the stop-condition dialog. It checks the rounds field, then writes type,
 * time and rounds into the StopConfig, attaches the config to the script with a fresh update time,
 * dismisses the dialog and notifies its callback. Invalid rounds stop everything before any field
 * of config changes.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.google.android.play.core.appupdate.d_2;

@SuppressWarnings("ALL")
public final class StopCondSaveListener implements View.OnClickListener {
    public final EditText roundsInput;

    public final StopConfig config;

    public final TextView hourInput;

    public final TextView minuteInput;

    public final TextView secondInput;

    public final EditScriptStopCondDialog dialog;

    public StopCondSaveListener(EditScriptStopCondDialog dialog, EditText roundsInput, StopConfig config, TextView hourInput, TextView minuteInput, TextView secondInput) {
        this.dialog = dialog;
        this.roundsInput = roundsInput;
        this.config = config;
        this.hourInput = hourInput;
        this.minuteInput = minuteInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onClick(View v) {
        EditText roundsInput = this.roundsInput;
        StopConfig config = this.config;
        EditScriptStopCondDialog dialog = this.dialog;
        // "0" and "-3" fail the positive check, while "", "abc", " 5" and values past
        // Integer.MAX_VALUE make parseInt throw. Either way the field is reset to
        // config.getRounds() and nothing is saved. "007" passes as 7.
        try {
            if (Integer.parseInt(roundsInput.getText().toString()) <= 0) {
                d_2.showToast(dialog.getContext(),
                        dialog.getContext().getResources().getString(R.string.dialog_config_rounds_limit), Toast.LENGTH_SHORT);
                roundsInput.setText("" + config.getRounds());
                return;
            }
        } catch (Exception e) {
            roundsInput.setText("" + config.getRounds());
            d_2.showToast(dialog.getContext(),
                    dialog.getContext().getResources().getString(R.string.dialog_config_rounds_limit), Toast.LENGTH_SHORT);
            return;
        }
        // Joins the three views' text with colons, so "01", "30" and "00" give "01:30:00". The
        // text is stored as shown, without checks.
        String time = this.hourInput.getText() + ":" + this.minuteInput.getText() + ":" + this.secondInput.getText();
        config.setType(dialog.type);
        config.setTime(time);
        // This re-parses the same text that was already validated above, so it cannot throw here.
        config.setRounds(Integer.valueOf(roundsInput.getText().toString()));
        EClickScript script = dialog.script;
        script.setStopConfig(config);
        script.setUpdateTime(System.currentTimeMillis());
        // Dismiss comes before onConfirm, so the callback runs with the dialog already closed.
        dialog.dismiss();
        StopCondCallback callback = dialog.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}

/*
 * Validates and saves a stop condition from StopConfigPopupView. The rounds field must parse as a
 * positive int, and the three time TextViews are joined into one string. The filled StopConfig is
 * then attached to the popup's script before the popup closes and its callback is confirmed.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

public final class StopConfigClickListener implements View.OnClickListener {
    public final StopConfigPopupView popup;
    public final EditText roundsInput;
    public final StopConfig config;
    public final TextView hoursView;
    public final TextView minutesView;
    public final TextView secondsView;

    public StopConfigClickListener(StopConfigPopupView popup, EditText input, StopConfig config,
                            TextView hours, TextView minutes, TextView seconds) {
        this.popup = popup;
        this.roundsInput = input;
        this.config = config;
        this.hoursView = hours;
        this.minutesView = minutes;
        this.secondsView = seconds;
    }

    @Override
    public void onClick(View v) {
        try {
            // Input such as "0" or "-3" fails the check below, while "", "abc" or "3000000000"
            // (beyond int) throw NumberFormatException. Both cases put back the config's previous
            // rounds and return with the config and script unchanged.
            int rounds = Integer.parseInt(roundsInput.getText().toString());
            if (rounds <= 0) {
                com.google.android.play.core.appupdate.d_2.showToast(popup.getContext(), popup.getContext().getResources().getString(R.string.dialog_config_rounds_limit), Toast.LENGTH_SHORT);
                roundsInput.setText(config.getRounds() + "");
                return;
            }
        } catch (Exception ex) {
            roundsInput.setText(config.getRounds() + "");
            com.google.android.play.core.appupdate.d_2.showToast(popup.getContext(), popup.getContext().getResources().getString(R.string.dialog_config_rounds_limit), Toast.LENGTH_SHORT);
            return;
        }
        // The text is joined as displayed, so views showing 01, 05 and 30 give "01:05:30".
        String time = hoursView.getText() + ":" + minutesView.getText() + ":" + secondsView.getText();
        config.setType(popup.type);
        config.setTime(time);
        // This reparses the same text that passed the check above.
        config.setRounds(Integer.valueOf(roundsInput.getText().toString()));
        popup.script.stopConfig = config;
        // The popup is dismissed before onConfirm runs, and the callback is optional.
        popup.dismiss();
        if (popup.callback != null) {
            popup.callback.onConfirm();
        }
    }
}

/*
 * Confirm action for the stop-time picker dialog. It reads the three NumberPickers, formats each
 * value with the shared formatter, and writes the results into the three value labels of the host
 * dialog's ModeSettingActivity. It then dismisses the picker.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public final class PickerUpdateListener implements View.OnClickListener {

    public final StopTimePickerDialog host;
    /**
     * Typed as the general Formatter, though the constructor accepts only a TwoDigitFormatter.
     */
    public final NumberPicker.Formatter formatter;
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final NumberPicker thirdPicker;

    public PickerUpdateListener(StopTimePickerDialog host, TwoDigitFormatter formatter,
            NumberPicker firstPicker, NumberPicker secondPicker, NumberPicker thirdPicker) {
        this.host = host;
        this.formatter = formatter;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }

    @Override
    public void onClick(View v) {
        StopTimePickerDialog holder = host;
        ModeSettingActivity activity = holder.activity;
        TextView firstText = activity.firstValueText;
        int value = firstPicker.getValue();
        NumberPicker.Formatter fmt = formatter;
        firstText.setText("" + fmt.format(value));
        activity.secondValueText.setText("" + fmt.format(secondPicker.getValue()));
        activity.thirdValueText.setText("" + fmt.format(thirdPicker.getValue()));
        // Dismissal comes last, after all three labels hold the picked values.
        holder.dismissPicker();
    }
}

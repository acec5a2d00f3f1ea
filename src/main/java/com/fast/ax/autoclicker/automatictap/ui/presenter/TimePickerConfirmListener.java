/*
 * The confirm handler for TimePickerDialog. It reads the hour, minute and second NumberPickers,
 * formats each with the shared formatter and writes it into its matching TextView, then dismisses
 * the picker. All three views are updated before the dismiss, so the target fields never show a
 * half-applied time.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

@SuppressWarnings("ALL")
public final class TimePickerConfirmListener implements View.OnClickListener {
    public final TimePickerDialog dialog;
    public final TextView hourView;
    /**
     * This is stored as NumberPicker.Formatter but supplied as TimePickerDialog.PickerFormatter,
     * which must therefore implement that interface.
     */
    public final NumberPicker.Formatter formatter;
    public final NumberPicker hourPicker;
    public final TextView minuteView;
    public final NumberPicker minutePicker;
    public final TextView secondView;
    public final NumberPicker secondPicker;

    public TimePickerConfirmListener(TimePickerDialog dialog, TextView hourView, TimePickerDialog.PickerFormatter formatter, NumberPicker hourPicker, TextView minuteView, NumberPicker minutePicker, TextView secondView, NumberPicker secondPicker) {
        this.dialog = dialog;
        this.hourView = hourView;
        this.formatter = formatter;
        this.hourPicker = hourPicker;
        this.minuteView = minuteView;
        this.minutePicker = minutePicker;
        this.secondView = secondView;
        this.secondPicker = secondPicker;
    }

    @Override
    public final void onClick(View v) {
        TimePickerDialog dialog = this.dialog;
        TextView hourView = this.hourView;
        NumberPicker.Formatter formatter = this.formatter;
        NumberPicker hourPicker = this.hourPicker;
        TextView minuteView = this.minuteView;
        NumberPicker minutePicker = this.minutePicker;
        TextView secondView = this.secondView;
        NumberPicker secondPicker = this.secondPicker;

        // getValue returns the picker's current value within its configured minimum and maximum.
        // The formatter, not this code, decides padding or any other text.
        int hour = hourPicker.getValue();
        // The "" prefix turns the formatter's result into a String for setText.
        String formattedNumber = "" + formatter.format(hour);
        hourView.setText(formattedNumber);

        int minute = minutePicker.getValue();
        formattedNumber = "" + formatter.format(minute);
        minuteView.setText(formattedNumber);

        int second = secondPicker.getValue();
        formattedNumber = "" + formatter.format(second);
        secondView.setText(formattedNumber);

        dialog.dismiss();
    }
}

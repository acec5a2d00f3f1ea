/*
 * Copies the three NumberPicker values, each run through the shared formatter, into the hours,
 * minutes and seconds TextViews, and then closes the time picker dialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public final class TimePickerConfirmClickListener implements View.OnClickListener {
    public final TimePickerDialog dialog;
    public final TextView hoursView;
    public final NumberPicker hoursPicker;
    public final TextView minutesView;
    public final NumberPicker minutesPicker;
    public final TextView secondsView;
    public final NumberPicker secondsPicker;
    /**
     * Declared as NumberPicker.Formatter but supplied as TimePickerDialog.PickerFormatter, so that
     * class must implement the interface. One formatter serves all three pickers.
     */
    public final NumberPicker.Formatter formatter;

    public TimePickerConfirmClickListener(TimePickerDialog dialog, TextView hoursView, TimePickerDialog.PickerFormatter formatter, NumberPicker hoursPicker, TextView minutesView, NumberPicker minutesPicker, TextView secondsView, NumberPicker secondsPicker) {
        this.dialog = dialog;
        this.hoursView = hoursView;
        this.formatter = formatter;
        this.hoursPicker = hoursPicker;
        this.minutesView = minutesView;
        this.minutesPicker = minutesPicker;
        this.secondsView = secondsView;
        this.secondsPicker = secondsPicker;
    }

    @Override
    public void onClick(View v) {
        int hour = hoursPicker.getValue();
        String h = formatter.format(hour);
        hoursView.setText(h + "");
        int minute = minutesPicker.getValue();
        String m = formatter.format(minute);
        minutesView.setText(m + "");
        int second = secondsPicker.getValue();
        String s = formatter.format(second);
        secondsView.setText(s + "");
        // The dialog closes only after all three views have been updated.
        dialog.dismiss();
    }
}

package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.overlay.ActionListener;

import java.util.Locale;

/**
 * Picks hours, minutes and seconds of a stop time and writes them, two digits each, into the three
 * text views it was given.
 */
public final class TimePickerDialog extends CenterPopupView {
    public final Context context;
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final PickerFormatter formatter = new PickerFormatter();

    public TimePickerDialog(Context context, TextView hourView, TextView minuteView, TextView secondView) {
        super(context);
        this.context = context;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_time_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        NumberPicker hourPicker = findViewById(R.id.np_time_hour);
        NumberPicker minutePicker = findViewById(R.id.np_time_minute);
        NumberPicker secondPicker = findViewById(R.id.np_time_second);
        setUp(hourPicker, 23, hourView);
        setUp(minutePicker, 59, minuteView);
        setUp(secondPicker, 59, secondView);
        findViewById(R.id.dialog_time_picker_confirm).setOnClickListener(new TimePickerConfirmClickListener(this,
                hourView, formatter, hourPicker, minuteView, minutePicker, secondView, secondPicker));
        findViewById(R.id.dialog_time_picker_cancel).setOnClickListener(new ActionListener(this, 4));
    }

    /**
     * The picker starts at the number the text view shows (NumberPicker keeps it in range); text
     * that is no number starts it at 0.
     */
    private void setUp(NumberPicker picker, int max, TextView source) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(formatter);
        int value = 0;
        try {
            value = Integer.parseInt(source.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        picker.setValue(value);
    }

    /**
     * Two digits, as the stop time "HH:MM:SS" is stored.
     */
    public static final class PickerFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Stop-time picker of ModeSettingActivity: hours, minutes and seconds, starting at the times on
 * screen. Confirm writes them back (PickerUpdateListener); cancel dismisses.
 */
public class StopTimePickerDialog extends BottomPopupView {
    public final ModeSettingActivity activity;

    public StopTimePickerDialog(ModeSettingActivity activity, ModeSettingActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pick_stop_time;
    }

    @Override
    public void onCreate() {
        TwoDigitFormatter formatter = new TwoDigitFormatter();
        NumberPicker hours = picker(R.id.np_stop_time_h, 23, activity.firstValueText, formatter);
        NumberPicker minutes = picker(R.id.np_stop_time_m, 59, activity.secondValueText, formatter);
        NumberPicker seconds = picker(R.id.np_stop_time_s, 59, activity.thirdValueText, formatter);
        findViewById(R.id.dialog_stop_time_confirm).setOnClickListener(
                new PickerUpdateListener(this, formatter, hours, minutes, seconds));
        findViewById(R.id.dialog_stop_time_cancel).setOnClickListener(new PopupActionClickListener(this, 1));
    }

    private NumberPicker picker(int id, int max, TextView current, NumberPicker.Formatter formatter) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(formatter);
        try {
            picker.setValue(Integer.parseInt(current.getText().toString().trim()));
        } catch (NumberFormatException e) {
            picker.setValue(0);
        }
        return picker;
    }

    public final void dismissPicker() {
        dismiss();
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Duration picker of the click test: minutes and seconds, each 0 to 59, starting at the current
 * duration. Confirm goes through ClickDispatchListener mode 0.
 */
public class DurationPickerDialog extends CenterPopupView {
    public final ClickTestActivity activity;

    public DurationPickerDialog(ClickTestActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_second_picker;
    }

    @Override
    public void onCreate() {
        NumberPicker minPick = findViewById(R.id.np_picker_minute);
        NumberPicker secPick = findViewById(R.id.np_picker_second);
        minPick.setMinValue(0);
        minPick.setMaxValue(59);
        minPick.setValue(activity.duration.min);
        secPick.setMinValue(0);
        secPick.setMaxValue(59);
        secPick.setValue(activity.duration.sec);
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new ClickDispatchListener(this, minPick, secPick, 0));
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

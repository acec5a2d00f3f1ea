package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.lxj.xpopup.core.CenterPopupView;

import ui.drag.ClickHandler;

/**
 * Popup that edits a script's stop condition: run until stopped (type 0), for a time (1) or for a
 * number of rounds (2). Confirm (StopCondSaveListener) stores a copy of the stop config on the
 * script.
 */
public final class EditScriptStopCondDialog extends CenterPopupView {
    public final EClickScript script;
    public final StopCondCallback callback;
    public int type;

    public EditScriptStopCondDialog(Context context, EClickScript script, StopCondCallback callback) {
        super(context);
        this.script = script;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_stop_cond;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        StopConfig config = script.getStopConfig().clone();
        type = config.getType();
        TextView[] time = bindStopViews(this, config, new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type = typeOf(checkedId);
            }
        });
        EditText roundsInput = findViewById(R.id.et_stop_rounds);
        findViewById(R.id.ll_stop_time).setOnClickListener(new OpenTimePickerListener(this, time[0], time[1], time[2]));
        findViewById(R.id.dialog_stop_cond_confirm).setOnClickListener(new StopCondSaveListener(this, roundsInput, config, time[0], time[1], time[2]));
        findViewById(R.id.dialog_stop_cond_cancel).setOnClickListener(new DialogClickListener(this, 3));
        findViewById(R.id.dialog_stop_cond_close).setOnClickListener(new ClickHandler(this, 9));
    }

    /**
     * Stop type of a radio button of the stop-condition layout.
     */
    public static int typeOf(int checkedId) {
        if (checkedId == R.id.rb_stop_time) {
            return 1;
        }
        if (checkedId == R.id.rb_stop_rounds) {
            return 2;
        }
        return 0;
    }

    /**
     * Fills the stop-condition views under root from config (time "HH:MM:SS" into three text
     * views, rounds, checked type) and gives back the hour, minute and second views.
     */
    public static TextView[] bindStopViews(View root, StopConfig config, RadioGroup.OnCheckedChangeListener listener) {
        TextView[] time = {root.findViewById(R.id.tv_stop_time_hour), root.findViewById(R.id.tv_stop_time_minute),
                root.findViewById(R.id.tv_stop_time_second)};
        String[] parts = config.getTime() == null ? new String[0] : config.getTime().split(":");
        for (int i = 0; i < 3; i++) {
            time[i].setText(i < parts.length ? parts[i] : "00");
        }
        ((EditText) root.findViewById(R.id.et_stop_rounds)).setText(config.getRounds() + "");
        RadioGroup group = root.findViewById(R.id.rg_stop_type);
        group.check(config.getType() == 1 ? R.id.rb_stop_time : config.getType() == 2 ? R.id.rb_stop_rounds : R.id.rb_stop_never);
        group.setOnCheckedChangeListener(listener);
        return time;
    }
}

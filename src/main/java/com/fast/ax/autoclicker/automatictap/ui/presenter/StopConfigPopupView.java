package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptSnapshot;

/**
 * Overlay dialog that edits the stop condition of one script in the merge list (mode 7 float):
 * run until stopped (type 0), for a time (1) or for a number of rounds (2). Confirm writes a copy
 * of the stop config back into the snapshot.
 */
public final class StopConfigPopupView extends BaseWindowDialog {
    public final ScriptSnapshot script;
    public final StopCondCallback callback;
    public int type;

    public StopConfigPopupView(Context context, ScriptSnapshot script, StopCondCallback callback) {
        super(context, 0);
        this.script = script;
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_edit_stop_cond;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StopConfig config = script.stopConfig.clone();
        type = config.getType();
        TextView[] time = EditScriptStopCondDialog.bindStopViews(findViewById(android.R.id.content), config,
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        type = EditScriptStopCondDialog.typeOf(checkedId);
                    }
                });
        EditText roundsInput = findViewById(R.id.et_stop_rounds);
        findViewById(R.id.ll_stop_time).setOnClickListener(new ShowTimePickerClickListener(this, time[0], time[1], time[2]));
        findViewById(R.id.dialog_stop_cond_confirm).setOnClickListener(new StopConfigClickListener(this, roundsInput, config, time[0], time[1], time[2]));
        findViewById(R.id.dialog_stop_cond_cancel).setOnClickListener(new PopupCancelClickListener(this, 3));
        findViewById(R.id.dialog_stop_cond_close).setOnClickListener(new ScriptDialogActionClickListener(this, 3));
    }
}

package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import app.overlay.DialogActionListener;
import app.overlay.ViewActionListener;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptStopCondDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.TimePickerDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Options of the script on a float panel: click delay, swipe duration, press duration and round
 * delay, each with its unit, the stop condition (until stopped, time, rounds) and anti-check.
 * Confirm (DialogConfirmListener, default kind) checks and writes them into the script.
 */
public final class ScriptConfigDialog extends BaseWindowDialog {
    /**
     * One row per mode (0 to 7): the mode's title, then whether the dialog edits its click delay,
     * swipe duration, press duration and round delay. A row offers only what the mode's play
     * uses: mode 3 plays its targets as one sync-click record, a whole round with no delay of its
     * own, so only its round delay counts.
     */
    public static final Object[][] OPTION_FLAGS = {
            {R.string.dialog_config_title, true, true, true, true},
            {R.string.mode_1, true, false, false, false},
            {R.string.mode_2, true, true, false, true},
            {R.string.mode_3, false, false, false, true},
            {R.string.mode_4, true, false, true, true},
            {R.string.mode_5, true, true, false, true},
            {R.string.mode_6, false, false, false, true},
            {R.string.mode_7, false, false, false, true},
    };
    public static final Object[][] ITEMS = OPTION_FLAGS;

    public final EClickScript script;
    public final int mode;
    public final StopConfig stopConfig;
    public int stopType;

    public EditText delayInput;
    public Spinner delayUnitSpinner;
    public EditText durationInput;
    public Spinner durationUnitSpinner;
    public EditText pressDurationInput;
    public Spinner pressDurationUnitSpinner;
    public EditText roundDurationInput;
    public Spinner roundDurationUnitSpinner;

    public ScriptConfigDialog(Context context, EClickScript script) {
        super(context);
        this.script = script;
        this.mode = script.getMode();
        this.stopConfig = script.getStopConfig().clone();
        this.stopType = stopConfig.getType();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_script_config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.dialog_script_config_title)).setText((Integer) OPTION_FLAGS[mode][0]);

        delayInput = findViewById(R.id.et_config_delay);
        delayUnitSpinner = findViewById(R.id.sp_config_delay);
        bindRow(R.id.ll_config_delay, 1, delayInput, delayUnitSpinner, script.getDelay(), script.getDelayUnit());
        durationInput = findViewById(R.id.et_config_duration);
        durationUnitSpinner = findViewById(R.id.sp_config_duration);
        bindRow(R.id.ll_config_duration, 2, durationInput, durationUnitSpinner, script.getDuration(), script.getDurationUnit());
        pressDurationInput = findViewById(R.id.et_config_press);
        pressDurationUnitSpinner = findViewById(R.id.sp_config_press);
        bindRow(R.id.ll_config_press, 3, pressDurationInput, pressDurationUnitSpinner, script.getPressDuration(), script.getPressDurationUnit());
        roundDurationInput = findViewById(R.id.et_config_round);
        roundDurationUnitSpinner = findViewById(R.id.sp_config_round);
        bindRow(R.id.ll_config_round, 4, roundDurationInput, roundDurationUnitSpinner, script.getRoundDuration(), script.getRoundDurationUnit());

        final TextView[] time = EditScriptStopCondDialog.bindStopViews(findViewById(android.R.id.content), stopConfig,
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        stopType = EditScriptStopCondDialog.typeOf(checkedId);
                    }
                });
        findViewById(R.id.ll_stop_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(context, time[0], time[1], time[2]).show();
            }
        });
        EditText roundsInput = findViewById(R.id.et_stop_rounds);
        Switch antiCheck = findViewById(R.id.sw_config_anti_check);
        antiCheck.setChecked(script.isAntiCheck());

        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_config_confirm),
                new DialogConfirmListener(this, roundsInput, time[0], time[1], time[2], antiCheck, 2));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_config_cancel), new ViewActionListener(this, 4));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_config_close), new DialogActionListener(this, 3));
    }

    /**
     * A row the mode edits shows the value and its unit; the others are hidden.
     */
    private void bindRow(int rowId, int column, EditText input, Spinner unit, long value, int unitValue) {
        if (!(boolean) OPTION_FLAGS[mode][column]) {
            findViewById(rowId).setVisibility(View.GONE);
            return;
        }
        input.setText(value + "");
        unit.setSelection(unitValue);
    }
}

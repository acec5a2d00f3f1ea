package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.google.android.play.core.appupdate.d_2;
import com.lxj.xpopup.core.PopupInfo;

import app.settings.ModeSettings;
import app.settings.SettingsStore;
import app.stats.StatUtils;
import common.VersionFlags;

/**
 * Default settings of one mode ("mode" extra 1 to 7), or the common settings of every mode (no
 * extra, or 0): click interval, swipe, press and round durations with their units, the anti-check
 * switch (VIP) and the stop condition (none, time, rounds). They are stored where ModeSettings
 * reads them. Saving the common settings asks whether to copy them to every mode.
 */
public class ModeSettingActivity extends BaseActivity {
    /** The time units of the unit spinners: value and label. */
    public static final Object[][] OPTIONS = {
            {0, R.string.unit_ms},
            {1, R.string.unit_s},
            {2, R.string.unit_min},
    };

    public int mode;
    /** Stop condition: 0 none, 1 time, 2 rounds (ModeZero/One/TwoCheckListener). */
    public int selectedMode;

    public EditText delayInput;
    public EditText swipeInput;
    public EditText pressInput;
    public EditText roundInput;
    public EditText roundsInput;
    public AppCompatSpinner delayUnitSpinner;
    public AppCompatSpinner swipeUnitSpinner;
    public AppCompatSpinner pressUnitSpinner;
    public AppCompatSpinner roundUnitSpinner;
    public AppCompatCheckBox randomBox;
    /** Stop time: hours, minutes and seconds. */
    public TextView firstValueText;
    public TextView secondValueText;
    public TextView thirdValueText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mode_setting;
    }

    @Override
    public final void initView() {
        mode = getIntent().getIntExtra("mode", 0);
        if (mode > 0) {
            setToolbarTitle(StatUtils.getModeTitleRes(mode));
        } else {
            setToolbarTitle(R.string.title_common_settings);
        }
        setNavigationBack(R.mipmap.v2_toolbar_back);

        ModeSettings settings = new ModeSettings(mode);
        settings.loadSettings();
        delayInput = findViewById(R.id.et_mode_setting_delay);
        swipeInput = findViewById(R.id.et_mode_setting_swipe);
        pressInput = findViewById(R.id.et_mode_setting_press);
        roundInput = findViewById(R.id.et_mode_setting_round);
        roundsInput = findViewById(R.id.et_mode_setting_stop_rounds);
        delayUnitSpinner = unitSpinner(R.id.sp_mode_setting_delay_unit, settings.clickDelayUnit);
        swipeUnitSpinner = unitSpinner(R.id.sp_mode_setting_swipe_unit, settings.swipeDurationUnit);
        pressUnitSpinner = unitSpinner(R.id.sp_mode_setting_press_unit, settings.pressDurationUnit);
        roundUnitSpinner = unitSpinner(R.id.sp_mode_setting_round_unit, settings.roundDurationUnit);
        delayInput.setText(String.valueOf(settings.clickDelay));
        swipeInput.setText(String.valueOf(settings.swipeDuration));
        pressInput.setText(String.valueOf(settings.pressDuration));
        roundInput.setText(String.valueOf(settings.roundDuration));
        roundsInput.setText(String.valueOf(settings.stopRounds));

        // Anti-check is a VIP option: for other users a cover over the box opens the VIP prompt.
        randomBox = findViewById(R.id.cb_mode_setting_random);
        randomBox.setChecked(settings.random && VersionFlags.vip);
        randomBox.setEnabled(VersionFlags.vip);
        View randomLock = findViewById(R.id.fl_mode_setting_random_lock);
        randomLock.setVisibility(VersionFlags.vip ? View.GONE : View.VISIBLE);
        randomLock.setOnClickListener(new DialogClickListener(this, 3));
        findViewById(R.id.iv_mode_setting_random_vip).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.tv_mode_setting_vip_tip).setOnClickListener(new DialogActionClickListener2(this, 5));

        AppCompatCheckBox stopNone = findViewById(R.id.cb_mode_setting_stop_0);
        AppCompatCheckBox stopTime = findViewById(R.id.cb_mode_setting_stop_1);
        AppCompatCheckBox stopRounds = findViewById(R.id.cb_mode_setting_stop_2);
        selectedMode = settings.stopType;
        stopNone.setChecked(selectedMode == 0);
        stopTime.setChecked(selectedMode == 1);
        stopRounds.setChecked(selectedMode == 2);
        stopNone.setOnCheckedChangeListener(new ModeZeroCheckListener(this, stopTime, stopRounds));
        stopTime.setOnCheckedChangeListener(new ModeOneCheckListener(this, stopNone, stopRounds));
        stopRounds.setOnCheckedChangeListener(new ModeTwoCheckListener(this, stopNone, stopTime));

        firstValueText = findViewById(R.id.tv_mode_setting_stop_h);
        secondValueText = findViewById(R.id.tv_mode_setting_stop_m);
        thirdValueText = findViewById(R.id.tv_mode_setting_stop_s);
        String[] time = (settings.stopTime == null ? "" : settings.stopTime).split(":");
        if (time.length == 3) {
            firstValueText.setText(time[0]);
            secondValueText.setText(time[1]);
            thirdValueText.setText(time[2]);
        }
        findViewById(R.id.ll_mode_setting_stop_time).setOnClickListener(new ActionClickListener2(this, 4));

        // Mode 0 asks first whether the common settings go to every mode; a mode saves at once.
        findViewById(R.id.btn_mode_setting_save).setOnClickListener(new ModeDialogClickListener(mode, 1, this));
    }

    private AppCompatSpinner unitSpinner(int id, int unit) {
        AppCompatSpinner spinner = findViewById(id);
        String[] labels = new String[OPTIONS.length];
        for (int i = 0; i < OPTIONS.length; i++) {
            labels[i] = getString((Integer) OPTIONS[i][1]);
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
        spinner.setSelection(Math.max(0, Math.min(unit, OPTIONS.length - 1)));
        return spinner;
    }

    /** The values on screen, or null (after a toast) when a number field is not a number. */
    private ModeSettings readSettings(int index) {
        ModeSettings settings = new ModeSettings(index);
        try {
            settings.clickDelay = Integer.parseInt(delayInput.getText().toString().trim());
            settings.swipeDuration = Integer.parseInt(swipeInput.getText().toString().trim());
            settings.pressDuration = Integer.parseInt(pressInput.getText().toString().trim());
            settings.roundDuration = Integer.parseInt(roundInput.getText().toString().trim());
            settings.stopRounds = Integer.parseInt(roundsInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            d_2.showToast(this, getString(R.string.toast_mode_setting_not_number), Toast.LENGTH_SHORT);
            return null;
        }
        settings.clickDelayUnit = delayUnitSpinner.getSelectedItemPosition();
        settings.swipeDurationUnit = swipeUnitSpinner.getSelectedItemPosition();
        settings.pressDurationUnit = pressUnitSpinner.getSelectedItemPosition();
        settings.roundDurationUnit = roundUnitSpinner.getSelectedItemPosition();
        settings.random = randomBox.isChecked();
        settings.stopType = selectedMode;
        settings.stopTime = firstValueText.getText() + ":" + secondValueText.getText() + ":" + thirdValueText.getText();
        return settings;
    }

    /**
     * Stores the values on screen for this screen's mode; mode 0 writes the common keys that
     * ModeSettings(0) reads and that every mode falls back to. False when a field is not a number.
     */
    public final boolean saveSettings() {
        ModeSettings settings = readSettings(mode);
        if (settings == null) {
            return false;
        }
        if (mode > 0) {
            settings.saveSettings(mode);
            return true;
        }
        SettingsStore.putInt(settings.clickDelay, SettingsStore.KEY_DEFAULT_CLICK_DELAY);
        SettingsStore.putInt(settings.clickDelayUnit, SettingsStore.KEY_DEFAULT_CLICK_DELAY_UNIT);
        SettingsStore.putInt(settings.swipeDuration, SettingsStore.KEY_DEFAULT_SWIPE_DURATION);
        SettingsStore.putInt(settings.swipeDurationUnit, SettingsStore.KEY_DEFAULT_SWIPE_DURATION_UNIT);
        SettingsStore.putInt(settings.pressDuration, SettingsStore.KEY_DEFAULT_PRESS_DURATION);
        SettingsStore.putInt(settings.pressDurationUnit, "settings.default.press.duration.unit");
        SettingsStore.putInt(settings.roundDuration, SettingsStore.KEY_MODE_ROUND_DURATION);
        SettingsStore.putInt(settings.roundDurationUnit, SettingsStore.KEY_MODE_ROUND_DURATION_UNIT);
        SettingsStore.putBoolean(SettingsStore.KEY_RANDOM, settings.random);
        SettingsStore.putInt(settings.stopType, SettingsStore.KEY_STOP_TYPE);
        SettingsStore.putString(SettingsStore.KEY_STOP_TIME, settings.stopTime);
        SettingsStore.putInt(settings.stopRounds, SettingsStore.KEY_STOP_ROUNDS);
        return true;
    }

    /** Save of a mode's own settings. */
    public final void onSettingClick() {
        if (saveSettings()) {
            d_2.showToast(this, getString(R.string.mode_setting_save_suc), Toast.LENGTH_SHORT);
            finish();
        }
    }

    /** Confirmed save of the common settings: stored, then copied to modes 1 to 7. */
    public final void applySelectedMode() {
        if (!saveSettings()) {
            return;
        }
        for (int index = 1; index <= 7; index++) {
            ModeSettings settings = readSettings(index);
            settings.saveSettings(index);
        }
        d_2.showToast(this, getString(R.string.mode_setting_save_suc), Toast.LENGTH_SHORT);
        finish();
    }

    /** A VIP option touched by a user without VIP. */
    public final void onNonVipClick() {
        showVipPrompt();
    }

    public final void showVipPrompt() {
        ModeSettingVipPromptDialog prompt = new ModeSettingVipPromptDialog(this);
        prompt.popupInfo = new PopupInfo();
        prompt.show();
    }
}

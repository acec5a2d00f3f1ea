package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

import config.AntiCheckConfig;

/**
 * Anti-check settings of the home tab: the random offset range in px and the random interval
 * range with its unit, filled from AntiCheckConfig. Save checks and stores both ranges
 * (SaveSettingsClickListener); close dismisses.
 */
public class AntiCheckSettingsDialog extends CenterPopupView {
    public final HomeFragment fragment;

    public AntiCheckSettingsDialog(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_anti_check_settings;
    }

    @Override
    public void onCreate() {
        EditText widthMin = findViewById(R.id.et_random_px_min);
        EditText widthMax = findViewById(R.id.et_random_px_max);
        EditText intervalMin = findViewById(R.id.et_random_interval_min);
        EditText intervalMax = findViewById(R.id.et_random_interval_max);
        AppCompatSpinner unit = findViewById(R.id.sp_random_interval_unit);
        widthMin.setText(String.valueOf(AntiCheckConfig.pxMin));
        widthMax.setText(String.valueOf(AntiCheckConfig.pxMax));
        intervalMin.setText(String.valueOf(AntiCheckConfig.intervalMin));
        intervalMax.setText(String.valueOf(AntiCheckConfig.intervalMax));
        unit.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.time_units)));
        unit.setSelection(AntiCheckConfig.intervalUnit);
        findViewById(R.id.dialog_anti_check_save).setOnClickListener(
                new SaveSettingsClickListener(this, widthMin, widthMax, intervalMin, intervalMax, unit));
        findViewById(R.id.dialog_anti_check_close).setOnClickListener(new DialogPopupClickListener(this, 1));
    }
}

/*
 * Saves the anti-check settings from the dialog. Both min/max pairs must pass the range check
 * first. Then the width range, interval range and interval unit are copied into AntiCheckConfig's
 * static fields and written to the settings store. Finally a success toast is shown, the dialog
 * closes and the home fragment redraws its views.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import app.settings.SettingsStore;

import config.AntiCheckConfig;

import com.fast.ax.autoclicker.automatictap.R;

public final class SaveSettingsClickListener implements View.OnClickListener {
    public final EditText widthMinInput;
    public final EditText widthMaxInput;
    public final EditText intervalMinInput;
    public final EditText intervalMaxInput;
    public final AppCompatSpinner unitSpinner;
    public final AntiCheckSettingsDialog owner;

    public SaveSettingsClickListener(AntiCheckSettingsDialog dialog, EditText etWidthMin, EditText etWidthMax, EditText etIntervalMin, EditText etIntervalMax, AppCompatSpinner spUnit) {
        this.owner = dialog;
        this.widthMinInput = etWidthMin;
        this.widthMaxInput = etWidthMax;
        this.intervalMinInput = etIntervalMin;
        this.intervalMaxInput = etIntervalMax;
        this.unitSpinner = spUnit;
    }

    @Override
    public void onClick(View view) {
        // 保存参数
        if (!com.android.billingclient.api.f0_2.isValidRange(widthMinInput, widthMaxInput)) {
            // 验证不通过，直接返回
            return;
        }
        // The width pair is checked first and the interval pair second. If either check fails, the
        // method returns before anything is written, so the config, the store and the open dialog
        // stay as they were.
        if (!com.android.billingclient.api.f0_2.isValidRange(intervalMinInput, intervalMaxInput)) {
            // 验证不通过，直接返回
            return;
        }
        // Each value is set in AntiCheckConfig and then stored under its own key, so the in-memory
        // config and the store hold the same numbers.
        AntiCheckConfig.pxMin = androidx.recyclerview.widget.n_2.parseInt(widthMinInput);
        AntiCheckConfig.pxMax = androidx.recyclerview.widget.n_2.parseInt(widthMaxInput);

        SettingsStore.putInt(AntiCheckConfig.pxMin, "settings.random.px.min");
        SettingsStore.putInt(AntiCheckConfig.pxMax, "settings.random.px.max");

        AntiCheckConfig.intervalMin = Integer.valueOf(intervalMinInput.getText().toString());
        AntiCheckConfig.intervalMax = androidx.recyclerview.widget.n_2.parseInt(intervalMaxInput);

        SettingsStore.putInt(AntiCheckConfig.intervalMin, "settings.random.interval.min");
        SettingsStore.putInt(AntiCheckConfig.intervalMax, "settings.random.interval.max");

        // 记录时间单位
        AntiCheckConfig.intervalUnit = unitSpinner.getSelectedItemPosition();
        // The unit is stored as the spinner's selected position, which is an index into its items
        // rather than the item's text.
        SettingsStore.putInt(AntiCheckConfig.intervalUnit, "settings.random.interval.unit");
        HomeFragment homeFragment = owner.fragment;
        // The toast and the later refresh go through the dialog's owning fragment, which is read
        // before dismiss().
        com.google.android.play.core.appupdate.d_2.showToast(homeFragment.requireActivity(), homeFragment.getString(R.string.mode_setting_save_suc), Toast.LENGTH_SHORT);
        // owner.dismiss() runs before the home views are refreshed from the new config.
        owner.dismiss();
        // 刷新更新视图
        homeFragment.refreshAntiCheckViews();
    }
}

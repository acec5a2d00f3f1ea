/*
 * Reacts to the dark-mode switch on the float-panel size screen. It swaps the background of two
 * preview views and saves the choice under settings.vip.dark. Only VIP users can turn it on; for
 * others the switch is reset and the activity's size dialog is shown.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.CompoundButton;

import app.settings.SettingsStore;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.R;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public DarkModeCheckListener(CustomSizeActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }
    
    public final CustomSizeActivity activity;
    public final View firstView;
    public final View secondView;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // 打开黑夜模式
            if (VersionFlags.vip) {
                firstView.setBackgroundResource(R.drawable.v2_float_dark_bg);
                secondView.setBackgroundResource(R.drawable.v2_float_dark_bg);
                SettingsStore.putBoolean("settings.vip.dark", true);
            } else {
                // setChecked(false) calls this listener again with isChecked false, so the else
                // branch puts back the light backgrounds and stores false before the dialog opens.
                button.setChecked(false);
                CustomSizeActivity.showSizeDialog(activity);
            }
        } else {
            firstView.setBackgroundResource(R.drawable.v2_float_bg);
            secondView.setBackgroundResource(R.drawable.v2_float_bg);
            SettingsStore.putBoolean("settings.vip.dark", false);
        }
    }
}

/*
 * Persists the random switch: the checked state is written as it is under settings.random, true
 * when on and false when off.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.CompoundButton;

import app.settings.SettingsStore;

public final class RandomCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // 开启随机功能
            SettingsStore.putBoolean("settings.random", true);
        } else {
            SettingsStore.putBoolean("settings.random", false);
        }
    }
}

/*
 * Handles the fold switch on the size screen. VIP users store settings.vip.fold as true; for
 * others the switch is reset and the activity's size dialog is shown. Unchecking stores false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.CompoundButton;

import app.settings.SettingsStore;

import common.VersionFlags;

public final class VipFoldCheckListener implements CompoundButton.OnCheckedChangeListener {
    public VipFoldCheckListener(CustomSizeActivity activity) {
        this.activity = activity;
    }

    public final CustomSizeActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // 打开折叠功能
            if (VersionFlags.vip) {
                SettingsStore.putBoolean("settings.vip.fold", true);
            } else {
                // setChecked(false) calls this listener again with false, which stores false for
                // the fold setting before the dialog opens.
                button.setChecked(false);
                CustomSizeActivity.showSizeDialog(activity);
            }
        } else {
            SettingsStore.putBoolean("settings.vip.fold", false);
        }
    }
}

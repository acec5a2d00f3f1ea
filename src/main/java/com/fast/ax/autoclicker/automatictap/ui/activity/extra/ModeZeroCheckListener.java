/*
 * Makes three check boxes act as a single choice. Checking this box unchecks the other two and
 * sets the activity's selectedMode to 0.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class ModeZeroCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ModeSettingActivity activity;
    public final AppCompatCheckBox firstBox;
    public final AppCompatCheckBox secondBox;

    public ModeZeroCheckListener(ModeSettingActivity activity, AppCompatCheckBox firstBox, AppCompatCheckBox secondBox) {
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking does nothing, so selectedMode keeps its last value even when no box ends up
        // checked.
        if (isChecked) {
            firstBox.setChecked(false);
            secondBox.setChecked(false);
            activity.selectedMode = 0;
        }
    }
}

/*
 * Lets the user set the float panel's transparency from a seek bar, saving the raw progress and
 * previewing the result on two views.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.SettingsStore;

public final class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    public TransparencySeekListener(CustomSizeActivity activity, TextView transparentView, View firstView, View secondView) {
        this.activity = activity;
        this.transparentView = transparentView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public final CustomSizeActivity activity;
    public final TextView transparentView;
    public final View firstView;
    public final View secondView;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags change anything; progress set by code is ignored.
        if (fromUser) {
            SettingsStore.putInt(i, "settings.float-panel.tr");
            // The displayed percent is progress plus 50. Progress 30 shows 80% and gives both
            // preview views an alpha of (30 + 50) / 100 = 0.8.
            int viewTr = i + 50;
            transparentView.setText(viewTr + "%");
            // 更改预览部分的透明度
            for (View view : new View[]{firstView, secondView}) {
                // Alpha is computed from the value read back under the key just written, not from
                // i directly.
                view.setAlpha((SettingsStore.getInt("settings.float-panel.tr") + 50) / 100f);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

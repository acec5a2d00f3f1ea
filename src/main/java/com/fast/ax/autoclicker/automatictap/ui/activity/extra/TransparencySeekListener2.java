/*
 * Handles the icon transparency seekbar. On a user drag it stores the raw progress and shows it
 * shifted by 50 as a percentage. It then has CustomSizeActivity apply alpha to the five preview
 * icons.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.SettingsStore;

public final class TransparencySeekListener2 implements SeekBar.OnSeekBarChangeListener {

    public final CustomSizeActivity activity;
    public final TextView valueText;
    public final ImageView iconView1;
    public final ImageView iconView2;
    public final ImageView iconView3;
    public final ImageView iconView4;
    public final ImageView iconView5;

    public TransparencySeekListener2(CustomSizeActivity activity, TextView valueText, ImageView iconView1,
            ImageView iconView2, ImageView iconView3, ImageView iconView4, ImageView iconView5) {
        this.activity = activity;
        this.valueText = valueText;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The stored value is the unshifted progress, unlike the label.
            SettingsStore.putInt(progress, "settings.icon.tr");
            // Evaluated left to right, so the integers add before the string join: progress 30
            // gives 80 and then "80%".
            String text = progress + 50 + "%";
            valueText.setText(text);
            // The five icons go to the static helper as one array.
            ImageView[] views = {iconView1, iconView2, iconView3, iconView4, iconView5};
            CustomSizeActivity.applyIconAlpha(views);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

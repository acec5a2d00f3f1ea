/*
 * Responds to the target size seekbar by persisting a size type and a matching custom size. It
 * then asks CustomSizeActivity to resize its five preview icons and redraws both skin pair
 * previews. Only user drags are handled.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.fast.ax.autoclicker.automatictap.ui.custom.SkinPairShowView;
import com.fast.ax.autoclicker.automatictap.ui.custom.SkinPairVerticalShowView;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import app.settings.SettingsStore;

/** Target size seekbar: updates settings and skin preview sizes. */
public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CustomSizeActivity activity;
    public final ImageView iconView1;
    public final ImageView iconView2;
    public final ImageView iconView3;
    public final ImageView iconView4;
    public final ImageView iconView5;
    public final SkinPairShowView skinPairView;
    public final SkinPairVerticalShowView verticalSkinPairView;

    public SizeSeekListener(CustomSizeActivity activity, ImageView iconView1, ImageView iconView2, ImageView iconView3,
            ImageView iconView4, ImageView iconView5, SkinPairShowView skinPairView,
            SkinPairVerticalShowView verticalSkinPairView) {
        this.activity = activity;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.skinPairView = skinPairView;
        this.verticalSkinPairView = verticalSkinPairView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored, so setting the bar's initial position writes
        // nothing to SettingsStore.
        if (fromUser) {
            CustomSizeActivity host = activity;
            // Each step maps to a type and a custom value: progress 0 stores 0 and 35, 1 stores 1
            // and 40, 2 stores 2 and 45. SettingsStore.putInt takes the value first and the key
            // second.
            if (progress == 0) {
                AnalyticsHelper.trackClick("target_size_0");
                SettingsStore.putInt(0, "settings.icon.size-type");
                SettingsStore.putInt(35, "settings.icon.size-type.custom");
            }
            if (progress == 1) {
                AnalyticsHelper.trackClick("target_size_1");
                SettingsStore.putInt(1, "settings.icon.size-type");
                SettingsStore.putInt(40, "settings.icon.size-type.custom");
            }
            if (progress == 2) {
                AnalyticsHelper.trackClick("target_size_2");
                SettingsStore.putInt(2, "settings.icon.size-type");
                SettingsStore.putInt(45, "settings.icon.size-type.custom");
            }
            // This runs for every user change, including a progress outside 0 to 2, for which
            // nothing is stored beforehand.
            host.applyIconSize(iconView1, iconView2, iconView3, iconView4, iconView5);
            // Both previews are only invalidated here; they repaint on a later frame.
            skinPairView.invalidate();
            verticalSkinPairView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

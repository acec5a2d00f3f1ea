/*
 * Turns the size seek bar into a stored float-panel size. For user moves to positions 0, 1 or 2 it
 * logs an event and writes the size type plus a matching custom value, then asks the activity to
 * redraw its nine size icons. Moves made by code are ignored.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import app.settings.SettingsStore;

public final class SizeTypeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public SizeTypeSeekListener(CustomSizeActivity activity, ImageView viewFull, ImageView viewBig, ImageView viewMiddle, ImageView viewSmall, ImageView viewThumb, ImageView viewMini, ImageView viewTiny, ImageView viewSuper, ImageView viewExtreme) {
        this.activity = activity;
        this.sizeIcon0use = viewFull;
        this.sizeIcon1use = viewBig;
        this.sizeIcon2use = viewMiddle;
        this.sizeIcon3use = viewSmall;
        this.sizeIcon4use = viewThumb;
        this.sizeIcon5use = viewMini;
        this.sizeIcon6use = viewTiny;
        this.sizeIcon7use = viewSuper;
        this.sizeIcon8use = viewExtreme;
    }

    public final CustomSizeActivity activity;
    public final ImageView sizeIcon0use;
    public final ImageView sizeIcon1use;
    public final ImageView sizeIcon2use;
    public final ImageView sizeIcon3use;
    public final ImageView sizeIcon4use;
    public final ImageView sizeIcon5use;
    public final ImageView sizeIcon6use;
    public final ImageView sizeIcon7use;
    public final ImageView sizeIcon8use;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        if (isUser) {
            // 设置不同的尺寸大小模式
            if (progress == 0) {
                // Position 0 stores type 0 with 30, position 1 stores type 1 with 36, and position
                // 2 stores type 2 with 42. For example, dragging to 1 logs target_size_1 and
                // writes 1 and 36.
                AnalyticsHelper.trackClick("target_size_0");
                SettingsStore.putInt(0, "settings.float-panel.size-type");
                SettingsStore.putInt(30, "settings.float.size-type.custom");
            }
            if (progress == 1) {
                AnalyticsHelper.trackClick("target_size_1");
                SettingsStore.putInt(1, "settings.float-panel.size-type");
                SettingsStore.putInt(36, "settings.float.size-type.custom");
            }
            if (progress == 2) {
                AnalyticsHelper.trackClick("target_size_2");
                SettingsStore.putInt(2, "settings.float-panel.size-type");
                SettingsStore.putInt(42, "settings.float.size-type.custom");
            }

            // applyFloatSize runs for every user move, including a position other than 0 to 2,
            // where no setting has been written beforehand.
            activity.applyFloatSize(sizeIcon0use, sizeIcon1use, sizeIcon2use, sizeIcon3use, sizeIcon4use, sizeIcon5use, sizeIcon6use, sizeIcon7use, sizeIcon8use);
        }
    }

    /**
     * Touch start and stop need no handling, because values are saved while dragging.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

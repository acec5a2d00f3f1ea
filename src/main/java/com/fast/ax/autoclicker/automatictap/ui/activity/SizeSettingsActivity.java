/*
 * Lets the user choose one of three target icon sizes on a seek bar and stores the choice. Each
 * move the user makes saves the size index and its dp value to SettingsStore, logs an analytics
 * click and resizes a preview circle. The saved index is applied as the bar's starting position
 * after the listener is attached.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

import display.DisplayUtils;
import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public class SizeSettingsActivity extends BaseActivity {

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_settings_size;
  }

  @Override
  public final void initViews(Bundle savedInstanceState) {
    setToolbarTitle(R.string.text_size_title);
    setToolbarNavigationIcon(R.mipmap.v2_toolbar_back);

    // Start initialize views
    SeekBar seekBar = findViewById(R.id.sb_settings_size_1);
    final TextView preview = findViewById(R.id.tv_preview_circle);
    // A max of 2 gives three positions, 0 to 2, which the listener maps to 40, 45 or 50 dp.
    seekBar.setMax(2);

    final int lastSizeType = SettingsStore.getInt("settings.icon.size-type");

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; programmatic progress changes fall through without saving,
        // logging or resizing.
        if (fromUser) {

          if (progress == 0) {
            AnalyticsHelper.trackClick("target_size_0");
            // putInt takes the value first and the key second; the index and its dp size are
            // stored as a pair, so position 1 stores 1 and 45.
            SettingsStore.putInt(0, "settings.icon.size-type");
            SettingsStore.putInt(40, "settings.icon.size-type.custom");

            int previewSize = DisplayUtils.dpToPx(SizeSettingsActivity.this, 40.0F);
            // Both the layout params and the TextView's own width and height are set, so the
            // preview takes the new pixel size.
            preview.getLayoutParams().width = previewSize;
            preview.getLayoutParams().height = previewSize;
            preview.setWidth(previewSize);
            preview.setHeight(previewSize);
            preview.invalidate();
          }

          if (progress == 1) {
            AnalyticsHelper.trackClick("target_size_1");
            SettingsStore.putInt(1, "settings.icon.size-type");
            SettingsStore.putInt(45, "settings.icon.size-type.custom");

            int previewSize = DisplayUtils.dpToPx(SizeSettingsActivity.this, 45.0F);
            preview.getLayoutParams().width = previewSize;
            preview.getLayoutParams().height = previewSize;
            preview.setWidth(previewSize);
            preview.setHeight(previewSize);
            preview.invalidate();
          }

          if (progress == 2) {
            AnalyticsHelper.trackClick("target_size_2");
            SettingsStore.putInt(2, "settings.icon.size-type");
            SettingsStore.putInt(50, "settings.icon.size-type.custom");

            int previewSize = DisplayUtils.dpToPx(SizeSettingsActivity.this, 50.0F);
            preview.getLayoutParams().width = previewSize;
            preview.getLayoutParams().height = previewSize;
            preview.setWidth(previewSize);
            preview.setHeight(previewSize);
            preview.invalidate();
          }
        }
      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public final void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    // This runs after the listener exists, but setProgress reports fromUser as false. Restoring
    // the saved index therefore neither rewrites the store, logs a click nor resizes the preview.
    seekBar.setProgress(lastSizeType);
  }

}

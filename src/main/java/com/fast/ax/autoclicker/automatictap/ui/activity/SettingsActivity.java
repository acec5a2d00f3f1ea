/*
 * Shows the default click delay, swipe duration, their units and two floating-panel switches. Each
 * value is read from SettingsStore when the screen is built, and a listener is attached afterwards
 * to watch for edits. Two later blocks attach menu click handlers and give the switches new
 * checked listeners.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.fast.ax.autoclicker.automatictap.R;

import action.SettingsMenuClickListener;
import app.settings.SettingsStore;

public class SettingsActivity extends BaseActivity {

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_settings;
  }

  @Override
  public final void initViews(Bundle savedInstanceState) {
    setToolbarTitle(R.string.title_settings);
    setToolbarNavigationIcon(R.mipmap.v2_toolbar_back);

    this.etDelay = findViewById(R.id.et_settings_v1_l1);
    this.etSwipeDuration = findViewById(R.id.et_settings_v1_l2);
    this.spDelayUnit = findViewById(R.id.sp_settings_v1_l1);
    this.spSwipeDurationUnit = findViewById(R.id.sp_settings_v1_l2);
    this.swFloatPanelFolded = findViewById(R.id.st_settings_as_v1);
    this.swFloatPanelDirection = findViewById(R.id.st_settings_as_v2);

    etDelay.setInputType(InputType.TYPE_CLASS_NUMBER);
    etSwipeDuration.setInputType(InputType.TYPE_CLASS_NUMBER);

    // Text is set before the watcher is added, so writing the stored value into the field does not
    // fire ClickDelayWatcher.
    if (etDelay != null) {
      final int dv = SettingsStore.getInt("settings.default.click.delay");
      etDelay.setText(dv + "");
      etDelay.addTextChangedListener(new ClickDelayWatcher(this));
    }
    if (spDelayUnit != null) {
      final int dv = SettingsStore.getInt("settings.default.click.delay.unit");
      // The stored unit is used directly as the spinner position, so it has to stay within the
      // spinner's item count.
      spDelayUnit.setSelection(dv);
      spDelayUnit.setOnItemSelectedListener(new ClickDelayUnitSelectedListener());
    }
    if (etSwipeDuration != null) {
      final int dv = SettingsStore.getInt("settings.default.swipe.duration");
      etSwipeDuration.setText(dv + "");
      etSwipeDuration.addTextChangedListener(new SwipeDurationWatcher(this));
    }
    if (spSwipeDurationUnit != null) {
      final int dv = SettingsStore.getInt("settings.default.swipe.duration.unit");
      spSwipeDurationUnit.setSelection(dv);
      spSwipeDurationUnit.setOnItemSelectedListener(new SwipeDurationUnitSelectedListener());
    }
    // setChecked runs before the listener is attached, so restoring the saved state does not
    // report a change.
    if (swFloatPanelFolded != null) {
      final boolean dv = SettingsStore.getBoolean("settings.float-panel.isFolded");
      swFloatPanelFolded.setChecked(dv);
      swFloatPanelFolded.setOnCheckedChangeListener(new FloatPanelFoldedListener());
    }
    if (swFloatPanelDirection != null) {
      final boolean dv = SettingsStore.getBoolean("settings.float-panel.direction");
      swFloatPanelDirection.setChecked(dv);
      swFloatPanelDirection.setOnCheckedChangeListener(new FloatPanelDirectionListener());
    }

    {
      View v = findViewById(R.id.menu_settings_set_lg);
      v.setOnClickListener(
          new SettingsClickListener(SettingsActivity.this, 3)
      );
    }

    {
      // A Switch holds a single checked-change listener, so this replaces the
      // FloatPanelFoldedListener set on the same view above.
      Switch sw = findViewById(R.id.st_settings_as_v1);
      sw.setOnCheckedChangeListener(new FloatPanelFoldedSwitchListener(this, sw));
    }

    {
      // Likewise replaces the FloatPanelDirectionListener attached earlier to this switch.
      Switch sw = findViewById(R.id.st_settings_as_v2);
      sw.setOnCheckedChangeListener(new FloatPanelDirectionSwitchListener(this, sw));
    }

    {
      View v = findViewById(R.id.menu_settings_cz_1);
      v.setOnClickListener(
          new SettingsMenuClickListener(SettingsActivity.this, 10)
      );
    }

  }

  /**
   * Bound in initViews; the null checks there allow the layout to leave out any of these views.
   */
  public EditText etDelay;
  public EditText etSwipeDuration;
  public Spinner spDelayUnit;
  public Spinner spSwipeDurationUnit;
  public Switch swFloatPanelFolded;
  public Switch swFloatPanelDirection;

}

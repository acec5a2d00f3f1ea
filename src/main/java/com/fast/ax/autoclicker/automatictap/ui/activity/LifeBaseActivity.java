/*
 * AppCompat base that reapplies the LocaleUtil locale to the base context on attach and to itself
 * on every configuration change, and leaves onBackPressed empty so back presses that reach it do
 * nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;

public class LifeBaseActivity extends AppCompatActivity {
  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    LocaleUtil.applyLocale(base, false);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LocaleUtil.applyLocale(this, false);
  }

  @Override
  public void onBackPressed() {
  }
}

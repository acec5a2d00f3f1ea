/*
 * Entry screen for the CPS test tools: after the shared toolbar setup, each of two rows gets its
 * own click listener, SwitchClickListener and ActionClickListener2, both built with this activity
 * and the value 1.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Activity for Clicks Per Second (CPS) test tools.
 */
public class CPSTestActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_cps_test;
  }

  @Override
  public final void initView() {
    setToolbarTitle(R.string.title_cps_lab);
    setNavigationBack(R.mipmap.v2_toolbar_back);
    findViewById(R.id.ll_cps_button1)
        .setOnClickListener(new SwitchClickListener(this, 1));
    findViewById(R.id.ll_cps_button2)
        .setOnClickListener(new ActionClickListener2(this, 1));
  }
}

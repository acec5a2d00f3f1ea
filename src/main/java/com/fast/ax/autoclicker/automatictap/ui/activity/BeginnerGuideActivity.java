/*
 * Tutorial screen that only gives BaseActivity its layout and, in initView, sets the tutorial
 * title and the back icon.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;


import com.fast.ax.autoclicker.automatictap.R;

public class BeginnerGuideActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.home_button_tutorial);
        setBackIcon(R.mipmap.v2_toolbar_back);
    }
}

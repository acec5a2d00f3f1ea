/*
 * Permission tutorial screen that only gives BaseActivity its layout; initView adds nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;


import com.fast.ax.autoclicker.automatictap.R;

public class PermissionTutorialActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_permission_tutorial;
    }

    @Override
    public final void initView() {

    }
}

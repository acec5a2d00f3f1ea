package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.ui.presenter.QueryPermissionDialog;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Settings guide of the home tab: "go to settings" opens the system accessibility settings
 * (ButtonActionClickListener 2).
 */
public class AccessibilitySettingsGuideDialog extends QueryPermissionDialog {
    public final HomeFragment fragment;

    public AccessibilitySettingsGuideDialog(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.request_permission_go_to_settings).setOnClickListener(new ButtonActionClickListener(this, 2));
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SensitivePermissionDialog;

/**
 * Accessibility consent of HomeFragment.showPermissionPopupIfNeeded: agree
 * (ButtonActionClickListener 1) stores the consent and asks again, which then shows the settings
 * guide; cancel (DialogActionClickListener2 2) dismisses.
 */
public class PermissionPopupConsentDialog extends SensitivePermissionDialog {
    public final HomeFragment fragment;

    public PermissionPopupConsentDialog(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.dialog_accessibility_agree).setOnClickListener(new ButtonActionClickListener(this, 1));
        findViewById(R.id.dialog_accessibility_cancel).setOnClickListener(new DialogActionClickListener2(this, 2));
    }
}

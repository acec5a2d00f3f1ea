package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SensitivePermissionDialog;

/**
 * Accessibility consent shown when the home tab first finds the service off: agree
 * (ActionClickListener 1) stores the consent and goes on to the settings guide, cancel
 * (DialogClickListener 1) dismisses.
 */
public class ServiceOffConsentDialog extends SensitivePermissionDialog {
    public final HomeFragment fragment;

    public ServiceOffConsentDialog(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.dialog_accessibility_agree).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.dialog_accessibility_cancel).setOnClickListener(new DialogClickListener(this, 1));
    }
}

/*
 * Dialog whose onCreate wires the standard confirm button to VipUpgradeClickListener and the
 * cancel button to DismissClickListener, each given this dialog.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.app.Activity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NeedVIPDialog;

class VipRequiredDialog extends NeedVIPDialog {

    @Override
    public final void onCreate() {
        findViewById(R.id.dialog_standard_confirm).setOnClickListener(new VipUpgradeClickListener(this));
        findViewById(R.id.dialog_standard_cancel).setOnClickListener(new DismissClickListener(this));
    }

    public VipRequiredDialog(Activity activity) {
        super(activity);
    }
}

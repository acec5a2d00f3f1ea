/*
 * VIP prompt for the skin screen: onCreate attaches listeners to the standard dialog's confirm and
 * cancel buttons, each built with this dialog and a code.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NeedVIPDialog;

class CustomSkinDialog extends NeedVIPDialog {
    public final CustomSkinActivity activity;

    /**
     * The first argument is kept as the owner; the second goes to the superclass as the context.
     */
    public CustomSkinDialog(CustomSkinActivity activity, CustomSkinActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCreate() {
        View viewSave = this.findViewById(R.id.dialog_standard_confirm);
        viewSave.setOnClickListener(new ButtonActionClickListener(this, 0));
        View viewCancel = this.findViewById(R.id.dialog_standard_cancel);
        viewCancel.setOnClickListener(new DialogActionClickListener2(this, 1));
    }
}

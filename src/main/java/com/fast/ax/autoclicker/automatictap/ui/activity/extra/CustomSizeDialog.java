package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NeedVIPDialog;

/**
 * VIP prompt for the size screen. onCreate() wires the confirm and cancel buttons of the standard dialog
 * layout.
 */
class CustomSizeDialog extends NeedVIPDialog {
    public static final int DEFAULT_POS = 0;
    public final CustomSizeActivity activity;

    public CustomSizeDialog(CustomSizeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public final void onCreate() {
        View viewSave = this.findViewById(R.id.dialog_standard_confirm);
        // Confirm and cancel use different listener classes, both created with code 0.
        viewSave.setOnClickListener(new ActionClickListener(this, 0));
        View viewCancel = this.findViewById(R.id.dialog_standard_cancel);
        viewCancel.setOnClickListener(new DialogClickListener(this, 0));
    }
}

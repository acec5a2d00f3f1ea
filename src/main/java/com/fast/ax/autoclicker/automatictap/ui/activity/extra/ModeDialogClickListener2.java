package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.DialogInterface;

/** Runs the selected mode action when the dialog item at index 1 is picked. */
public final class ModeDialogClickListener2 implements DialogInterface.OnClickListener {

    public final ModeSettingActivity activity;

    public ModeDialogClickListener2(ModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every other item index and button constant is ignored.
        if (which == 1) {
            activity.applySelectedMode();
        }
    }
}

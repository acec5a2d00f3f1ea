/*
 * Dialog button handler that sets the static MainActivity.pendingHomeTab flag before finishing
 * ModeActivity; the clicked button and the dialog are ignored.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.DialogInterface;

public final class ModeExitDialogListener implements DialogInterface.OnClickListener {

    private final ModeActivity activity;

    public ModeExitDialogListener(ModeActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.pendingHomeTab = true;
        activity.finish();
    }

}

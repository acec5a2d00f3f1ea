/*
 * Dialog button listener whose click does nothing, for buttons that only need the dialog's own
 * dismissal.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public NoOpDialogClickListener() {
    }
}

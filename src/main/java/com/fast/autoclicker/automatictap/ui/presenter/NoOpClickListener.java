/*
 * Dialog button listener whose onClick ignores both the dialog and the button id.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}

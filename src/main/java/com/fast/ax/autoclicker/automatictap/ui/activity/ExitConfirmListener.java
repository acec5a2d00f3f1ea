/*
 * Dialog button handler that sets the static MainActivity.pendingHomeTab flag and then finishes
 * the activity held by the given ScriptActionListener.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.DialogInterface;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ScriptActionListener listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScriptActionListener action = this.listener;
        // Set before finish, so it is already true when that screen closes.
        MainActivity.pendingHomeTab = true;
        action.activity.finish();
    }

    public ExitConfirmListener(ScriptActionListener listener) {
        this.listener = listener;
    }
}

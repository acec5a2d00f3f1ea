package com.fast.ax.autoclicker.automatictap.ui.presenter;

import androidx.fragment.app.FragmentActivity;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Restore confirmation on NeedVIPDialog that holds the restore dialog it came from for its
 * listeners. Confirm and cancel each pass code 1.
 */
class RestoreConfirmDialog extends NeedVIPDialog
{
    public static final int DEFAULT_VALUE = 0;
    public final ScriptRestoreDialog restoreDialog;

    public RestoreConfirmDialog(ScriptRestoreDialog restoreDialog, FragmentActivity activity)
    {
        super(activity);
        this.restoreDialog = restoreDialog;
    }

    @Override
    public final void onCreate()
    {
        findViewById(R.id.dialog_standard_confirm).setOnClickListener(new ScriptDialogActionClickListener(this, 1));
        findViewById(R.id.dialog_standard_cancel).setOnClickListener(new PopupCancelClickListener(this, 1));
    }

}

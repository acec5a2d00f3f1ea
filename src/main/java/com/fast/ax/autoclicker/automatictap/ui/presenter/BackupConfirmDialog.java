package com.fast.ax.autoclicker.automatictap.ui.presenter;

import androidx.fragment.app.FragmentActivity;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * Confirmation on NeedVIPDialog that keeps the backup dialog it came from for its listeners.
 */
class BackupConfirmDialog extends NeedVIPDialog
{
    public static final int DEFAULT_VALUE = 0;
    public final ScriptBackupDialog backupDialog;

    public BackupConfirmDialog(ScriptBackupDialog backupDialog, FragmentActivity activity)
    {
        super(activity);
        this.backupDialog = backupDialog;
    }

    @Override
    public final void onCreate()
    {
        // Confirm and cancel both pass code 1, but to different listener classes.
        findViewById(R.id.dialog_standard_confirm).setOnClickListener(new DialogClickListener(this, 1));
        findViewById(R.id.dialog_standard_cancel).setOnClickListener(new PopupButtonClickListener(this, 1));
    }

}

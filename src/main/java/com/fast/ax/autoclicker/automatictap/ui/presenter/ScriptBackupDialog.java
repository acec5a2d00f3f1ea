package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;

import app.backup.BackupRestorer;
import app.clicker.PopupClickListener;
import com.lxj.xpopup.core.PopupInfo;
import app.overlay.ActionListener;
import app.settings.SettingsStore;
import common.VersionFlags;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MenuFragment;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import ui.drag.ClickHandler;

/**
 * Backup popup tied to a MenuFragment. The fragment's activity is passed wherever an
 * activity is needed.
 */
public class ScriptBackupDialog extends CenterPopupView
{
    public static final int DEFAULT_VALUE = 0;
    public final MenuFragment fragment;

    public ScriptBackupDialog(Context context, MenuFragment fragment)
    {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.dialog_backup;
    }

    @Override
    public final void onCreate()
    {
        View iv_go_to_backup = findViewById(R.id.iv_go_to_backup);
        DebouncedClick.setDebouncedClickListener(iv_go_to_backup, new PopupClickListener(this, 2));
        View dialog_backup_script_confirm = findViewById(R.id.dialog_backup_script_confirm);
        DebouncedClick.setDebouncedClickListener(dialog_backup_script_confirm, new ActionListener(this, 6));
        View iv_backup_script_dialog_close = findViewById(R.id.iv_backup_script_dialog_close);
        DebouncedClick.setDebouncedClickListener(iv_backup_script_dialog_close, new ClickHandler(this, 11));
    }

    /**
     * Calls dismiss() on the dialog first, then branches on the stored VIP flag, which is also copied
     * into VersionFlags.vip. Non-VIP users get a BackupConfirmDialog. VIP users go to a token
     * request or straight to the backup task.
     */
    public static void startBackup(ScriptBackupDialog dialog)
    {
        dialog.dismiss();
        boolean hideAD = VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
        MenuFragment activity = dialog.fragment;
        if (!hideAD)
        {
            BasePopupView confirmPop = new BackupConfirmDialog(dialog, activity.requireActivity());
            activity.requireActivity();
            confirmPop.popupInfo = new PopupInfo();
            confirmPop.show();
        } else
        {
            String token = SettingsStore.getString("terminal.info.token");
            // Without a stored token one has to be obtained before backing up
            if (token == null || token.isEmpty()) {
                new BackupRestorer().signIn(activity.requireActivity(), new BackupCallback(dialog));
            } else
            {
                // The stored token goes into the task, and the progress text shows while it runs.
                PopupTaskStarter.startLoadingTask(activity.requireActivity(), new ScriptBackupTask(dialog, token), R.string.text_backup_progress);
            }
        }
    }
}

/*
 * Routes clicks for several unrelated dialogs and one activity through a single listener class.
 * The creator passes the object the click acts on and an integer action code, and onClick casts
 * that object to the type the code implies. Most codes only dismiss a dialog. Others end a
 * floating session with a background save, gate the backup flow on the stored vip flag and login
 * token, or turn a tapped star into a rating. A target of the wrong type for its code throws
 * ClassCastException on click.
 */
package app.overlay;

import android.view.View;
import android.widget.ImageView;

import app.clicker.CloseFloatDialog;
import app.clicker.FloatController;
import app.clicker.SaveScriptTask3;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.LoginBackupCallback;
import com.fast.ax.autoclicker.automatictap.ui.activity.ValidateBackupTask;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraiseDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptBackupDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.TimePickerDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import app.backup.BackupRestorer;
import common.VersionFlags;
import app.settings.SettingsStore;

public final class ActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2, 4, 5 and 6 have one, and any other value, 3
     * included, does nothing.
     */
    public final int actionType;
    public final Object target;

    public ActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View convertView) {
        switch (actionType) {
            case 0:
                ((RenameScriptDialog) target).dismiss();
                return;
            case 1:
                CloseFloatDialog dialog = (CloseFloatDialog) target;
                FloatController controller = dialog.owner;
                StatUtils.recordModeUsageTime(controller.currentScript.getMode());
                dialog.dismiss();

                PopupTaskStarter.startBackgroundTask(new SaveScriptTask3(controller, true, true));
                return;
            case 2:
                BackupActivity controller2 = (BackupActivity) target;
                // The flag is read again from settings on every click, so VersionFlags.vip is
                // refreshed as a side effect before it decides whether backup may go on.
                VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
                if (!VersionFlags.vip) {
                    controller2.showNeedVipDialog();
                    return;
                }
                String token = SettingsStore.getString("terminal.info.token");
                // A null or empty token starts sign-in with a callback bound to this activity;
                // otherwise the stored token is validated under a progress dialog.
                if (token == null || token.isEmpty()) {
                    new BackupRestorer().signIn(controller2, new LoginBackupCallback(controller2));
                    return;
                } else {
                    PopupTaskStarter.startLoadingTask(controller2, new ValidateBackupTask(controller2, token), R.string.text_backup_progress);

                    return;
                }
            case 4:
                ((TimePickerDialog) target).dismiss();
                return;
            case 5:
                PraiseDialog dialog4 = (PraiseDialog) target;
                dialog4.rateButton.setEnabled(true);
                // Linear search for the tapped view among the stars; if it matches none, the loop
                // returns and the rating is not updated. The rate button is still enabled. Tapping
                // the third star gives i5 = 2, so the index passed on is zero-based.
                int i5 = 0;
                while (true) {
                    ImageView[] imageViewArr = dialog4.starViews;
                    if (i5 >= imageViewArr.length) {
                        return;
                    }
                    if (convertView.equals(imageViewArr[i5])) {
                        break;
                    }
                    i5++;
                }
                dialog4.updateRating(i5);
                return;
            case 6:
                ScriptBackupDialog.startBackup((ScriptBackupDialog) target);
                return;
            default:
                // No listener is built with another actionType.
                return;
        }
    }
}

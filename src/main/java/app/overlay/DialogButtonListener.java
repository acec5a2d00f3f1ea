package app.overlay;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.clicker.CloseFloatDialog2;
import app.clicker.PreSwipeConfigDialog;
import app.clicker.SaveScriptAltTask;
import common.VersionFlags;
import app.play.ScriptController;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptDelayDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraisePreDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptRestoreDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ShareScriptDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.StopCondCallback;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

/**
 * Same pairing rule as DialogClickListener: mode must match the type of target.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DialogButtonListener(KeyEvent.Callback controller, int flags) {
        this.mode = flags;
        this.target = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Close and save. syncDelays runs before SaveScriptTask starts, so the saved children
            // already carry the script's delay on their last record.
            case 0: {
                CloseFloatDialog dialog = (CloseFloatDialog) target;
                FloatScriptController controller = dialog.controller;
                StatUtils.recordModeUsageTime(controller.currentScript.getMode());
                dialog.dismiss();
                controller.syncDelays();
                PopupTaskStarter.startBackgroundTask(new SaveScriptTask(controller, true, true));
                break;
            }
            case 1: {
                PreSwipeConfigDialog dialog_2 = (PreSwipeConfigDialog) target;
                dialog_2.dismiss();
                break;
            }
            case 2: {
                CloseFloatDialog2 dialog_3 = (CloseFloatDialog2) target;
                app.clicker.FloatScriptController controller_3 = dialog_3.panel;
                // The ClickerFloatController variant saves without a delay sync step.
                StatUtils.recordModeUsageTime(controller_3.currentScript.getMode());
                dialog_3.dismiss();
                PopupTaskStarter.startBackgroundTask(new SaveScriptAltTask(controller_3, true, true));
                break;
            }
            case 3: {
                app.play.CloseFloatDialog dialog_4 = (app.play.CloseFloatDialog) target;
                ScriptController controller_4 = dialog_4.owner;
                StatUtils.recordModeUsageTime(controller_4.script.getMode());
                dialog_4.dismiss();
                // Ends the script and resets the accessibility service state. Nothing is saved
                // here.
                controller_4.dismiss();
                EasyClickApplication.instance.getAccessibilityService().refresh();
                break;
            }
            case 4: {
                EditScriptDelayDialog dialog_5 = (EditScriptDelayDialog) target;
                dialog_5.dismiss();
                StopCondCallback callback = dialog_5.callback;
                // The callback is optional, so cancel is reported only when one was set.
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            case 5: {
                PraisePreDialog dialog_6 = (PraisePreDialog) target;
                AnalyticsHelper.trackClick("praise_pre_close");
                dialog_6.dismiss();
                break;
            }
            case 6: {
                ScriptRestoreDialog dialog_7 = (ScriptRestoreDialog) target;
                AnalyticsHelper.trackClick("iv_go_to_restore");
                dialog_7.dismiss();
                Fragment fragment = dialog_7.fragment;
                Intent intent = new Intent(fragment.requireActivity(), BackupActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent, VersionFlags.keyOf(BackupActivity.class), false);
                break;
            }
            default: {
                // Every other mode is treated as the share dialog. It sends the content as plain
                // text through a system chooser, started from the dialog's context.
                ShareScriptDialog dialog_8 = (ShareScriptDialog) target;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", dialog_8.getContent());
                intent.setType("text/plain");
                String title = "Choose a channel to share your text";
                Intent chooser = Intent.createChooser(intent, title);
                dialog_8.getContext().startActivity(chooser);
                dialog_8.dismiss();
                break;
            }
        }
    }
}

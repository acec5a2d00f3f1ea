/*
 * A third click dispatcher keyed by action code, which casts its stored target according to that
 * code. Codes 0, 2, 3 and 4 dismiss dialogs, 1 and 5 end floating sessions after logging usage,
 * and 6 opens the FAQ screen from the feedback screen.
 */
package app.overlay;

import android.content.Intent;
import android.view.View;

import app.clicker.ActionRunnable;
import app.clicker.ClickConfigPanel;
import app.clicker.CloseFloatDialogB;
import app.clicker.CloseFloatWithSaveDialog;
import app.clicker.ControllerHost;
import app.clicker.PreSwipeConfigDialogV2;
import app.clicker.SaveScriptTask2;
import app.clicker.ScriptConfigDialog;
import app.clicker.SingleFloatController;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.ui.activity.FAQActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

public final class ViewActionListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ViewActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View convertView) {
        int delayType = this.actionType;
        final Object object = this.target;
        switch (delayType) {
            case 0:
                ((MergeScriptDialog2) object).dismiss();
                return;
            case 1:
                CloseFloatWithSaveDialog dialog = (CloseFloatWithSaveDialog) object;
                ControllerHost configEditor = dialog.owner;
                // Usage time is logged before the dialog closes; then the host's stopAndRun
                // receives an ActionRunnable built with 0.
                StatUtils.recordModeUsageTime(configEditor.currentScript.getMode());
                dialog.dismiss();
                configEditor.stopAndRun(new ActionRunnable(0));
                return;
            case 2:
                ((ClickConfigPanel.EditDialog) object).dismiss();
                return;
            case 3:
                ((PreSwipeConfigDialogV2) object).dismiss();
                return;
            case 4:
                ((ScriptConfigDialog) object).dismiss();
                return;
            case 5:
                CloseFloatDialogB dialog2 = (CloseFloatDialogB) object;
                SingleFloatController floatController = dialog2.controller;
                StatUtils.recordModeUsageTime(floatController.currentScript.getMode());
                // The preview is saved on the controller before the dialog closes; then a
                // background SaveScriptTask2 is queued with both flags true.
                floatController.savePreview();
                dialog2.dismiss();
                PopupTaskStarter.startBackgroundTask(new SaveScriptTask2(floatController, true, true));
                return;
            case 6:
                FeedBackActivity controller = (FeedBackActivity) object;
                // Starts the FAQ activity without finishing the feedback activity.
                controller.startActivity(new Intent(controller, FAQActivity.class));
                return;
            default:
                // No listener is built with another actionType.
                return;
        }
    }
}

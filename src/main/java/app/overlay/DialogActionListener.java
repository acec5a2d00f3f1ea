/*
 * A second shared click dispatcher: each instance holds a target object and an action code, and
 * onClick casts the target according to that code. Codes 0 to 3 and 7 only dismiss a dialog. The
 * other codes close a single floating controller, return a selected app to the caller, validate
 * and store a pre-click delay, close a result dialog, or cancel the script edit dialog and notify
 * its callback. A target whose class does not match its code fails with ClassCastException.
 */
package app.overlay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.clicker.ClickConfigPanel;
import app.clicker.CloseFloatDialogB;
import app.clicker.PreSwipeConfigDialogV2;
import app.clicker.ScriptConfigDialog;
import app.clicker.SingleFloatController;
import app.stats.StatUtils;
import app.util.CommonUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptSnapshot;
import com.fast.ax.autoclicker.automatictap.ui.activity.SelectAppActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditPreClickDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NotificationsDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ResultDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.StopCondCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

import app.callback.ConfirmCallback;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 to 9 each have one, and other values do nothing.
     */
    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View convertView) {
        switch (actionType) {
            case 0:
                ((MergeScriptDialog2) target).dismiss();
                return;
            case 1:
                ((ClickConfigPanel.EditDialog) target).dismiss();
                return;
            case 2:
                ((PreSwipeConfigDialogV2) target).dismiss();
                return;
            case 3:
                ((ScriptConfigDialog) target).dismiss();
                return;
            case 4:
                CloseFloatDialogB dialog = (CloseFloatDialogB) target;
                SingleFloatController controller = dialog.controller;
                // Ends the single-float session: usage time is logged for the current mode, then
                // the controller and the dialog are dismissed, in that order, and the
                // accessibility service is refreshed. No save task is started on this path.
                StatUtils.recordModeUsageTime(controller.currentScript.getMode());
                controller.dismiss();
                dialog.dismiss();
                EasyClickApplication.instance.getAccessibilityService().refresh();
                return;
            case 5:
                // Returns RESULT_OK and finishes only when an app is selected.
                // Otherwise the activity stays open.
                SelectAppActivity controller2 = (SelectAppActivity) target;
                if (AppItemStore.currentApp != null) {
                    Intent data = new Intent();
                    // The extra is fixed text; the chosen app is not put in the intent and stays
                    // in AppItemStore.currentApp.
                    data.putExtra("data", "data from SelectAppActivity");
                    controller2.setResult(Activity.RESULT_OK, data);
                    controller2.finish();
                    return;
                }
                return;
            case 6:
                EditPreClickDialog dialog2 = (EditPreClickDialog) target;
                EditText etDelay = (EditText) dialog2.findViewById(R.id.et_dialog_pre_click_v1_l1);
                // When the text fails CommonUtils.isPositiveInt, a limit toast is shown and the
                // dialog stays open with its config unchanged.
                if (!CommonUtils.isPositiveInt(etDelay.getText().toString())) {
                    ToastDialogManager.showToast(dialog2.getContext(), dialog2.getContext().getResources().getString(R.string.dialog_config_delay_limit));

                    return;
                } else {
                    Spinner spDelay = (Spinner) dialog2.findViewById(R.id.sp_dialog_pre_click_v1_l1);
                    // The number and the spinner position are stored as a pair. For example, text
                    // 5 with the spinner at position 1 stores roundDuration 5 and
                    // roundDurationUnit 1.
                    long delay = androidx.recyclerview.widget.n_2.parseInt(etDelay);

                    ScriptSnapshot config2 = dialog2.config;
                    config2.roundDuration = delay;
                    config2.roundDurationUnit = spDelay.getSelectedItemPosition();
                    // The dialog closes before the stop callback runs, and the callback is called
                    // only when one is set.
                    dialog2.dismiss();
                    StopCondCallback onStopListener = dialog2.callback;
                    if (onStopListener != null) {
                        onStopListener.onConfirm();
                        return;
                    }
                    return;
                }
            case 7:
                NotificationsDialog dialog3 = (NotificationsDialog) target;
                dialog3.dismiss();
                return;
            case 8:
                ResultDialog.dismissDialog((ResultDialog) target);
                return;
            case 9:
                ScriptEditDialog dialog5 = (ScriptEditDialog) target;
                dialog5.dismiss();
                // Closing through this button reports onCancel, not a confirm, to the dialog's
                // listener when one is set.
                ConfirmCallback callback = dialog5.listener;
                if (callback != null) {
                    callback.onCancel();
                    return;
                }
                return;
            default:
                // No listener is built with another actionType.
                return;
        }
    }
}

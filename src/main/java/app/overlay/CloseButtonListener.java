package app.overlay;

import android.view.KeyEvent;
import android.view.View;

import app.clicker.CloseFloatDirectDialog;
import app.clicker.CloseFloatDialog2;
import app.clicker.NotTipDialog;
import app.clicker.PreClickConfigDialog;
import app.clicker.PreSwipeConfigDialog;
import app.clicker.ShutdownTask;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

/**
 * Same pairing rule again: each mode casts target to one type, and a mismatch throws
 * ClassCastException.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CloseButtonListener(KeyEvent.Callback controller, int flags) {
        this.mode = flags;
        this.target = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Close without saving. Usage time is recorded before teardown. dismiss removes
                // the menu and overlay and notifies the listener, then the accessibility service
                // state is reset.
                CloseFloatDialog dialog = (CloseFloatDialog) target;
                FloatScriptController controller = dialog.controller;
                StatUtils.recordModeUsageTime(controller.currentScript.getMode());
                dialog.dismiss();
                controller.dismiss();
                EasyClickApplication.instance.getAccessibilityService().refresh();
                break;
            }
            case 1: {
                // Modes 1, 2, 5 and 6 only dismiss their dialog.
                PreSwipeConfigDialog dialog_2 = (PreSwipeConfigDialog) target;
                dialog_2.dismiss();
                break;
            }
            case 2: {
                CloseFloatDirectDialog dialog_3 = (CloseFloatDirectDialog) target;
                dialog_3.dismiss();
                break;
            }
            case 3: {
                CloseFloatDialog2 dialog_4 = (CloseFloatDialog2) target;
                app.clicker.FloatScriptController controller_4 = dialog_4.panel;
                // Usage is recorded before dismissing, and the controller is then stopped with a
                // ShutdownTask.
                StatUtils.recordModeUsageTime(controller_4.currentScript.getMode());
                dialog_4.dismiss();
                controller_4.stopAndRun(new ShutdownTask());
                break;
            }
            case 4: {
                NotTipDialog dialog_5 = (NotTipDialog) target;
                dialog_5.dismiss();
                // The tip no longer counts as open after the dialog is dismissed.
                dialog_5.owner.controller.tipShowing = false;
                break;
            }
            case 6: {
                PreClickConfigDialog dialog_7 = (PreClickConfigDialog) target;
                dialog_7.dismiss();
                break;
            }
            default: {
                // No listener is built with another mode.
                break;
            }
        }
    }
}

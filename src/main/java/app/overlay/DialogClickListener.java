package app.overlay;

import android.view.View;

import app.clicker.CloseFloatDialog2;
import app.clicker.DismissResetListener;
import app.clicker.PreClickConfigDialog;
import app.clicker.SingleFloatController;
import app.play.SaveTask;
import app.play.ScriptController;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

/**
 * One listener shared by several dialogs. mode selects the cast applied to target, so each mode
 * must be paired with its matching type, or onClick throws ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object dialog, int flags) {
        this.mode = flags;
        this.target = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((CloseFloatDialog) target).dismiss();
                break;
            }
            case 1: {
                ((CloseFloatDialog2) target).dismiss();
                break;
            }
            case 2: {
                SingleFloatController controller3 = (SingleFloatController) target;
                // busy blocks a second tap from opening another PreClickConfigDialog. It stays
                // true until something else clears it; the dialog's dismiss listener receives the
                // controller.
                if (!controller3.busy) {
                    controller3.busy = true;
                    PreClickConfigDialog dialog_4 = new PreClickConfigDialog(controller3, controller3.context);
                    dialog_4.dismissListener = new DismissResetListener(controller3);
                    dialog_4.show();
                }
                break;
            }
            default: {
                // Every other mode is treated as app.play.CloseFloatDialog. It records usage,
                // dismisses, updates the last record, then saves in the background.
                app.play.CloseFloatDialog dialog_3 = (app.play.CloseFloatDialog) target;
                ScriptController controller = dialog_3.owner;
                StatUtils.recordModeUsageTime(controller.script.getMode());
                dialog_3.dismiss();
                controller.updateLastRecord();
                PopupTaskStarter.startBackgroundTask(new SaveTask(controller, true, true));
                break;
            }
        }
    }
}

/*
 * Background task that adds the controller's script to ScriptManager and writes it out. On the UI
 * side it then optionally shows a success toast and tears the session down. run returns the save
 * result as a Boolean, which afterRunOnUI reads back.
 */
package app.play;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class SaveTask implements UiCallbackTask {
    public final ScriptController controller;
    /**
     * When true, no success toast is shown.
     */
    public final boolean silent;
    /**
     * When true, the controller is dismissed and the accessibility service refreshed after the
     * save.
     */
    public final boolean stopAfter;

    public SaveTask(ScriptController controller, boolean silent, boolean stopAfter) {
        this.controller = controller;
        this.silent = silent;
        this.stopAfter = stopAfter;
    }

    @Override
    public final Object run() {
        ScriptManager.getInstance().addScript(this.controller.script);
        // addScript comes first so that the write includes this script.
        boolean saved = ScriptManager.getInstance().save(this.controller.context);
        // onComplete is sent whether or not the save succeeded.
        if (this.controller.listener != null) {
            this.controller.listener.onComplete();
        }
        // afterRunOnUI shows the success toast only when the save was written.
        return saved;
    }

    @Override
    public final void afterRunOnUI(Object success) {
        // Boolean.TRUE.equals also treats a null result as a failure.
        if (!this.silent && Boolean.TRUE.equals(success)) {
            ToastDialogManager.showToastRes(this.controller.context, R.string.toast_script_save_success);
        }
        if (this.stopAfter) {
            this.controller.dismiss();
            EasyClickApplication.instance.getAccessibilityService().refresh();
        }
    }
}

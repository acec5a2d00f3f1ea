/*
 * Saves a floating controller's script in the background, then runs a step on the UI. run copies
 * the current script, fills the pending script from the copy, registers and writes it through
 * ScriptManager, and notifies the completion listener. afterRunOnUI may then show a success toast
 * and may close the controller.
 */
package app.overlay;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.control.CompleteCallback;

public final class SaveScriptTask implements UiCallbackTask {
    public final FloatScriptController controller;
    /**
     * When true, no success toast is shown even if the write succeeded.
     */
    public final boolean silent;
    public final boolean finishAfterSave;

    public SaveScriptTask(FloatScriptController controller, boolean silent, boolean finishAfterSave) {
        this.controller = controller;
        this.silent = silent;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public void afterRunOnUI(Object result) {
        if (!this.silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(this.controller.context, R.string.toast_script_save_success);

        }
        // The controller is dismissed whether or not the save succeeded, and the accessibility
        // service is refreshed after that.
        if (this.finishAfterSave) {
            this.controller.dismiss();
            EasyClickApplication.instance.getAccessibilityService().refresh();
        }
    }

    @Override
    public Object run() {
        EClickScript copy = ScriptManager.getInstance().copyNoAdd(SaveScriptTask.this.controller.currentScript);
        // The filled result is stored back on the controller, so the next save passes it to
        // fillScript again.
        SaveScriptTask.this.controller.pendingScript = ScriptManager.getInstance().fillScript(SaveScriptTask.this.controller.pendingScript, copy);
        ScriptManager.getInstance().addScript(SaveScriptTask.this.controller.pendingScript);
        boolean saved = ScriptManager.getInstance().save(SaveScriptTask.this.controller.context);
        CompleteCallback listener = SaveScriptTask.this.controller.listener;
        if (listener != null) {
            listener.onComplete();
        }
        // afterRunOnUI shows the success toast only when the save was written.
        return saved;
    }
}

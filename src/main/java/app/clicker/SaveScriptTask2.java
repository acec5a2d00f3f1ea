/*
 * Same save flow as SaveAndRunScriptTask, but for a SingleFloatController. run copies
 * currentScript, fills originalScript from the copy, registers it with ScriptManager and saves,
 * returning the save result. afterRunOnUI shows the success toast only when not silent, and when
 * finishAfter is set it dismisses the controller and refreshes the accessibility service.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

/**
 * 保存脚本任务
 */
public final class SaveScriptTask2 implements UiCallbackTask {
    public final SingleFloatController owner;
    public final boolean silent;
    public final boolean finishAfter;

    public SaveScriptTask2(SingleFloatController controller, boolean silent, boolean finishAfter) {
        this.owner = controller;
        this.silent = silent;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        // Boolean.TRUE.equals keeps a null or non-Boolean result from showing the toast.
        if (!silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(owner.context, R.string.toast_script_save_success);
        }

        if (finishAfter) {
            owner.dismiss();
            EasyClickApplication.instance.getAccessibilityService().refresh();
        }
    }

    @Override
    public final Object run() {
        EClickScript currentScript = ScriptManager.getInstance().copyNoAdd(owner.currentScript);
        owner.originalScript = ScriptManager.getInstance().fillScript(owner.originalScript, currentScript);
        ScriptManager.getInstance().addScript(owner.originalScript);
        boolean saved = ScriptManager.getInstance().save(owner.context);

        // onComplete fires from run(), before afterRunOnUI shows any toast or dismisses.
        if (owner.callback != null) {
            owner.callback.onComplete();
        }

        return saved;
    }
}

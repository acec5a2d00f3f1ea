/*
 * Saves the player's working copy back into its editing script. run copies currentScript, fills
 * editingScript from that copy, adds it to ScriptManager and saves, returning whether the save
 * succeeded. afterRunOnUI then shows a success toast only when not silent and the save returned
 * true. When finishAfter is set, it also exits the player with StopPlayerTask.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

/**
 * 保存脚本的任务，保存后可退出播放
 */
public final class SaveAndRunScriptTask implements UiCallbackTask {
    public final ScriptPlayer owner;
    public final boolean silent;
    public final boolean finishAfter;

    public SaveAndRunScriptTask(ScriptPlayer player, boolean silent, boolean finish) {
        this.owner = player;
        this.silent = silent;
        this.finishAfter = finish;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        if (!silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(owner.context, R.string.toast_script_save_success);
        }

        if (finishAfter) {
            owner.exitWithCallback(new StopPlayerTask());
        }
    }

    @Override
    public final Object run() {
        EClickScript scriptCopy = ScriptManager.getInstance().copyNoAdd(owner.currentScript);
        // editingScript is replaced by the result of fillScript, so the player keeps whatever
        // object fillScript returns.
        owner.editingScript = ScriptManager.getInstance().fillScript(owner.editingScript, scriptCopy);
        ScriptManager.getInstance().addScript(owner.editingScript);
        boolean saved = ScriptManager.getInstance().save(owner.context);

        // onComplete fires in run(), before afterRunOnUI.
        if (owner.listener != null) {
            owner.listener.onComplete();
        }

        return saved;
    }
}

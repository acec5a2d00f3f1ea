package app.clicker;

import app.control.CompleteCallback;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

/**
 * Same save steps as SaveScriptTask, but tied to FloatScriptController. The refresh goes through
 * stopAndRun.
 */
public final class SaveScriptAltTask implements UiCallbackTask {

    public final FloatScriptController owner;
    public final boolean silent, refreshAfter;

    public SaveScriptAltTask(FloatScriptController owner, boolean silent, boolean refreshAfter) {
        this.owner = owner;
        this.silent = silent;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public Object run() {
        // A copy of the edited script is made without registering it. It is filled into
        // originalScript, which is then added (when new) and saved.
        EClickScript target = ScriptManager.getInstance().copyNoAdd(owner.currentScript);
        //将此脚本的基本信息填充进更新了的脚本种
        owner.originalScript = ScriptManager.getInstance().fillScript(owner.originalScript, target);
        ScriptManager.getInstance().addScript(owner.originalScript);
        boolean saved = ScriptManager.getInstance().save(owner.context);
        // The callback is read once into a local, so the null check and the call use the same
        // reference.
        final CompleteCallback callback = owner.callback;
        if (callback != null) {
            callback.onComplete();
        }
        return saved;
    }


    @Override
    public void afterRunOnUI(Object result) {
        if (!silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(owner.context, R.string.toast_script_save_success);
        }
        // When refreshAfter is set, the owner stops and runs ActionRunnable(2) (service refresh) after saving.
        if (refreshAfter) {
            owner.stopAndRun(new ActionRunnable(2));
        }
    }
}

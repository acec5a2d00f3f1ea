package app.clicker;

import app.control.CompleteCallback;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

/**
 * run saves the edited script through ScriptManager, then afterRunOnUI handles the toast and an
 * optional refresh.
 */
public final class SaveScriptTask implements UiCallbackTask {

    public final ControllerHost owner;
    public final boolean silent, refreshAfter;

    public SaveScriptTask(ControllerHost owner, boolean silent, boolean refreshAfter) {
        this.owner = owner;
        this.silent = silent;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public Object run() {
        // A copy of the edited script is made without registering it. It is filled into
        // savedScript, which is then added (when new) and saved.
        EClickScript target = ScriptManager.getInstance().copyNoAdd(owner.currentScript);
        //将此脚本的基本信息填充进更新了的脚本种
        owner.savedScript = ScriptManager.getInstance().fillScript(owner.savedScript, target);
        ScriptManager.getInstance().addScript(owner.savedScript);
        boolean saved = ScriptManager.getInstance().save(owner.context);
        // Read the callback once into a local so that the null check and the call use the same
        // reference.
        final CompleteCallback callback = owner.completeCallback;
        if (callback != null) {
            callback.onComplete();
        }
        return saved;
    }


    @Override
    public void afterRunOnUI(Object result) {
        final Boolean b = (Boolean) result;
        if (!silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(owner.context, R.string.toast_script_save_success);
        }
        // When refreshAfter is set, the owner closes once saving has finished.
        if (refreshAfter) {
            owner.stopAndRun(new ActionRunnable(1));
        }
    }
}

/*
 * Saves a FloatController's current script. run copies currentScript, fills the copy into
 * savedScript, stores the result as savedScript, adds it to ScriptManager, writes the scripts to
 * storage and then runs completeCallback. afterRunOnUI shows a success toast unless silent, and
 * with finishAfterSave it calls stopAndRun.
 */
package app.clicker;

import app.control.CompleteCallback;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class SaveScriptTask3 implements UiCallbackTask {
    public final FloatController presenter;
    public final boolean silent;
    public final boolean finishAfterSave;

    public SaveScriptTask3(FloatController panel, boolean silent, boolean finishAfterSave) {
        this.presenter = panel;
        this.silent = silent;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public final Object run() {
        EClickScript newS = ScriptManager.getInstance().copyNoAdd(presenter.currentScript);
        // savedScript is replaced by whatever fillScript returns, so later saves start from that
        // object.
        presenter.savedScript = ScriptManager.getInstance().fillScript(presenter.savedScript, newS);
        ScriptManager.getInstance().addScript(presenter.savedScript);
        boolean saved = ScriptManager.getInstance().save(presenter.context);
        // The complete callback runs whether or not save returned true.
        CompleteCallback callback = presenter.completeCallback;
        if (callback != null) {
            callback.onComplete();
        }
        return saved;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        // result is the Boolean from save; a false or non-Boolean result shows no toast.
        if (!silent && Boolean.TRUE.equals(result)) {
            ToastDialogManager.showToastRes(presenter.context, R.string.toast_script_save_success);
        }
        if (finishAfterSave) {
            presenter.stopAndRun(new ActionRunnable(1));
        }
    }
}

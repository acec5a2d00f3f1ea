/*
 * Start and stop callbacks for a ControllerHost run. onStart clears the preview markers with no
 * follow-up before telling the panel the controller started. onStop rebuilds the markers from the
 * current script's records with PreviewLoader and runs a ControllerTask once loading finishes.
 */
package app.clicker;

import app.floating.ScriptControllerCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

// 悬浮窗脚本执行回调
public final class ScriptActionListenerB implements ScriptControllerCallback {
    public final ControllerHost presenter;

    public ScriptActionListenerB(ControllerHost panel) {
        this.presenter = panel;
    }

    @Override
    public final void onStart() {
        PopupTaskStarter.startTask(new ClearPreviewTask(presenter, null));
        presenter.panel.onControllerStart();
    }

    @Override
    public final void onStop() {
        PopupTaskStarter.startTask(new PreviewLoader(presenter, presenter.currentScript.getRecordList(), new ControllerTask(presenter)));
    }
}

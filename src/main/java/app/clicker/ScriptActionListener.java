package app.clicker;

import app.floating.ScriptControllerCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

// 悬浮窗脚本执行回调
public final class ScriptActionListener implements ScriptControllerCallback {
    public final FloatController presenter;

    public ScriptActionListener(FloatController floatPanelPresenter) {
        this.presenter = floatPanelPresenter;
    }

    /**
     * Previews are cleared before the panel is told the run started. The null means there is no
     * follow-up callback.
     */
    @Override
    public final void onStart() {
        PopupTaskStarter.startTask(new ClearPreviewTaskB(presenter, null));
        presenter.panel.onControllerStart();
    }

    @Override
    public final void onStop() {
        // When the run stops, previews are rebuilt from currentScript. onRunStop fires only after
        // they are loaded.
        PopupTaskStarter.startTask(new PreviewBuildTask(presenter, presenter.currentScript.getRecordList(), new PresenterRunnable(presenter)));
    }
}

/*
 * Links a script controller's start and stop to the FloatController behind a FloatClickHandler2.
 * Start queues a task that clears the previews and then tells the panel the controller started.
 * Stop queues a task that rebuilds previews from the current script's record list, passing a
 * PresenterRunnable as the callback for when the build is done.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import app.floating.ScriptControllerCallback;

import java.util.List;

public final class RecordDialogCallback implements ScriptControllerCallback {
    public final FloatClickHandler2 state;

    public RecordDialogCallback(FloatClickHandler2 state) {
        this.state = state;
    }

    @Override
    public void onStart() {
        FloatController controller = this.state.controller;
        PopupTaskStarter.startTask(new ClearPreviewTaskB(controller, null));
        controller.panel.onControllerStart();
    }

    @Override
    public void onStop() {
        FloatController controller = this.state.controller;
        List<Record> records = controller.currentScript.getRecordList();
        PresenterRunnable callback = new PresenterRunnable(controller);
        PopupTaskStarter.startTask(new PreviewBuildTask(controller, records, callback));
    }
}

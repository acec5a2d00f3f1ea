/*
 * Script controller callback for a ControllerHost. onStart clears its preview views with
 * ClearPreviewTask. onStop rebuilds the previews from the current script's records through
 * PreviewLoader.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import java.util.List;

import app.floating.ScriptControllerCallback;

public final class ListMenuCallbackB implements ScriptControllerCallback
{
    public final ControllerHost presenter;

    @Override
    public void onStart() {
        final ControllerHost presenter = this.presenter;
        // The clear task is given a null follow-up, so nothing runs after its views are cleared.
        PopupTaskStarter.startTask(new ClearPreviewTask(presenter, null));
        // The panel is told right after the clear task is handed to PopupTaskStarter.
        presenter.panel.onControllerStart();
    }

    @Override
    public void onStop() {
        final ControllerHost presenter = this.presenter;
        final List<Record> recordList = presenter.currentScript.getRecordList();
        final ControllerTask controllerTask = new ControllerTask(presenter);
        // The records are read at stop time. ControllerTask, built on the same host, is passed as
        // PreviewLoader's follow-up.
        PopupTaskStarter.startTask(new PreviewLoader(presenter, recordList, controllerTask));
    }

    public ListMenuCallbackB(final ControllerHost presenter) {
        this.presenter = presenter;
    }
}

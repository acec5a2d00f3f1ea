package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import java.util.List;

import app.floating.ScriptControllerCallback;

/**
 * Game-mode start of the long-press panel (FloatScriptController.start with gameMode): while the
 * game-mode window runs, the targets and the panel are off the screen; when it stops, the targets
 * are rebuilt from the script and the panel comes back.
 */
public final class PanelActionListener implements ScriptControllerCallback {
    public final FloatScriptController panel;

    public PanelActionListener(FloatScriptController panel) {
        this.panel = panel;
    }

    @Override
    public void onStart() {
        PopupTaskStarter.startTask(new PanelClearTask(panel, null));
        panel.panel.onPreviewHidden();
    }

    @Override
    public void onStop() {
        List<Record> recordList = panel.currentScript.getRecordList();
        PopupTaskStarter.startTask(new ProcessRecordsTask(panel, recordList, new PanelRefreshRunnable(panel)));
    }
}

/*
 * Script controller callback for the FloatScriptController panel of a ToolbarActionHandler.
 * onStart clears the panel's previews. onStop rebuilds them from the current script's records and
 * then refreshes the panel.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import java.util.List;

import app.floating.ScriptControllerCallback;

public final class ListMenuCallback implements ScriptControllerCallback
{
    public final ToolbarActionHandler presenter;

    @Override
    public void onStart() {
        final FloatScriptController panel = this.presenter.panel;
        // The clear task gets no follow-up. onPreviewHidden is called right after the task is
        // handed to PopupTaskStarter, not from a callback.
        PopupTaskStarter.startTask(new PanelClearTask(panel, null));
        panel.panel.onPreviewHidden();
    }

    @Override
    public void onStop() {
        final FloatScriptController panel = this.presenter.panel;
        final List<Record> recordList = panel.currentScript.getRecordList();
        final PanelRefreshRunnable refreshRunnable = new PanelRefreshRunnable(panel);
        // The record list is read once here and given to ProcessRecordsTask. PanelRefreshRunnable
        // is the follow-up task for the panel.
        PopupTaskStarter.startTask(new ProcessRecordsTask(panel, recordList, refreshRunnable));
    }

    public ListMenuCallback(final ToolbarActionHandler presenter) {
        this.presenter = presenter;
    }
}

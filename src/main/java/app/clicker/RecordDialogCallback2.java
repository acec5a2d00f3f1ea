package app.clicker;

import app.floating.ScriptControllerCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

/**
 * Hides the record previews of a ScriptPlayer when a run starts, and shows a preview again when it
 * stops.
 */
public final class RecordDialogCallback2 implements ScriptControllerCallback
{
    public final ScriptPlayer onSaveAndClose;

    public RecordDialogCallback2(final ScriptPlayer onSaveAndClose) {
        this.onSaveAndClose = onSaveAndClose;
    }

    @Override
    public void onStart() {
        final ScriptPlayer onSaveAndClose = this.onSaveAndClose;
        PopupTaskStarter.startTask(new ViewClearTask(onSaveAndClose, null));
        onSaveAndClose.floatMenu.onPreviewHidden();
    }

    @Override
    public void onStop() {
        final ScriptPlayer onSaveAndClose = this.onSaveAndClose;
        // Adds no preview if the script has no records; only the first record
        // gets a preview.
        if (!onSaveAndClose.currentScript.getRecordList().isEmpty()) {
            onSaveAndClose.addPreviewViewByRecord(onSaveAndClose.currentScript.getRecordList().get(0));
        }
        onSaveAndClose.floatMenu.onPreviewShown();
    }
}

/*
 * Script controller callback for a ScriptPlayer. onStart clears its previews with ViewClearTask
 * and tells the float menu they are hidden. onStop adds a preview back and tells the menu they are
 * shown.
 */
package app.clicker;

import app.floating.ScriptControllerCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

public final class RecordDialogCallback2 implements ScriptControllerCallback
{
    public final ScriptPlayer player;

    public RecordDialogCallback2(final ScriptPlayer player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        final ScriptPlayer player = this.player;
        // Passing null means no follow-up runs after the clear; onPreviewHidden is called right
        // away instead.
        PopupTaskStarter.startTask(new ViewClearTask(player, null));
        player.floatMenu.onPreviewHidden();
    }

    @Override
    public void onStop() {
        final ScriptPlayer player = this.player;
        // Adds no preview if the script has no records; only the first record
        // gets a preview.
        if (!player.currentScript.getRecordList().isEmpty()) {
            player.addPreviewViewByRecord(player.currentScript.getRecordList().get(0));
        }
        // onPreviewShown is called even when the script is empty and no preview was added.
        player.floatMenu.onPreviewShown();
    }
}

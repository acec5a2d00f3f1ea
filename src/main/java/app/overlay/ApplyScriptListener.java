/*
 * Applies the merge dialog's edits to the floating controller's script. The edited name goes on
 * the parent script, and each snapshot's name, stop configuration and round duration are written
 * onto its child script. The children list is then replaced in snapshot order. After that the
 * record overlay is rebuilt from the new children, the dialog closes, and the controller's
 * completion listener is told, if one is set.
 */
package app.overlay;

import android.view.View;

import app.autoclicker.overlay.RecordOverlayView;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptNodeAdapter;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptSnapshot;

import app.control.CompleteCallback;

import java.util.ArrayList;
import java.util.List;

public final class ApplyScriptListener implements View.OnClickListener {
    public final MergeScriptDialog2 dialog;
    public final ScriptNodeAdapter scriptEditor;

    public ApplyScriptListener(MergeScriptDialog2 dialog, ScriptNodeAdapter scriptEditor) {
        this.dialog = dialog;
        this.scriptEditor = scriptEditor;
    }

    @Override
    public void onClick(View convertView) {
        MergeScriptDialog2 dialog = this.dialog;

        List<ScriptSnapshot> snapshots = this.scriptEditor.getData();
        FloatScriptController dialogController = dialog.controller;
        dialogController.currentScript.setName(dialog.scriptName);

        ArrayList<EClickScript> scripts = new ArrayList<>();
        // Each snapshot's script field refers to a child script object, so the setters change
        // those objects directly before they are collected.
        for (ScriptSnapshot snapshot : snapshots) {
            String name = snapshot.name;
            EClickScript script = snapshot.script;
            script.setName(name);
            script.setStopConfig(snapshot.stopConfig);
            script.setRoundDuration(snapshot.roundDuration);
            script.setRoundDurationUnit(snapshot.roundDurationUnit);
            script.setStopConfig(snapshot.stopConfig);
            scripts.add(script);
        }
        dialogController.currentScript.setChildren(scripts);


        RecordOverlayView overlayView = dialogController.recordBuffer;
        if (overlayView != null) {
            // Both lists and the child views are cleared first so markers from the old children do
            // not stay on screen beside the re-added ones; a failure while clearing is only
            // logged, and the rebuild still runs.
            try {
                overlayView.overlayViews.clear();
                overlayView.recordViews.clear();
                overlayView.removeAllViews();

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (EClickScript script : dialogController.currentScript.getChildren()) {
                List<Record> records = script.getRecordList();
                // Children with a null record list are skipped, and the rest are still added.
                if (overlayView == null || records == null) continue;
                for (Record rec : records) {
                    overlayView.addRecord(rec);
                }
            }
        }

        dialog.dismiss();

        CompleteCallback listener = dialogController.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }
}

/*
 * Receives playback events for a ScriptController. When a script finishes, it records a
 * taps-per-second figure for the stats and resets the float panel's play state. As each record
 * starts, it asks the record overlay to play that record. onStop and onRecordEdited only write to
 * Log.
 */
package app.play;

import android.util.Log;

import app.autoclicker.overlay.RecordOverlayView;
import app.clicker.EditCallback;
import app.clicker.PlayProgress;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;

public final class PlayListener implements EditCallback {
    public final ScriptController controller;

    @Override
    public final void onStop() {
        Log.d("abc", "play onStart");
    }

    @Override
    public final void onScriptChanged(PlayProgress progress) {
        if (progress != null) {
            // Taps per second: 6 taps over 3000 ms gives 6000 / 3000 = 2.
            long totalMillis = progress.elapsedMillis;
            long count = progress.completedCount;
            // A zero time would divide by zero, so no speed is recorded then.
            if (totalMillis != 0L) {
                // Integer division truncates, so 7 taps over 3000 ms gives 7000 / 3000 = 2, not
                // 2.33.
                StatUtils.recordModeSpeed(count * 1000L / totalMillis);
            }
        }
        // The play-state reset is posted to the application's handler instead of being run here,
        // and it happens even when progress is null.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                controller.floatButton.setPlayState(false);
            }
        });
    }

    @Override
    public final void onModeChanged(int round) {
        androidx.recyclerview.widget.n_2.log("onRoundStart round:", round, "abc");
    }

    @Override
    public final void onDelayChanged(int round) {
        androidx.recyclerview.widget.n_2.log("onRoundEnd round:", round, "abc");
    }

    @Override
    public final void onRecordAdded(Record record, int round, int index) {
        RecordOverlayView view = controller.recordOverlay;
        // With no overlay the record is still logged but not shown.
        if (view != null) {
            view.playRecord(record);
        }
        Log.d("abc", "onRecordStart round:" + round + "index:" + index);
    }

    public PlayListener(ScriptController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRecordEdited(Record record, int round, int index) {
        Log.d("abc", "onRecordEnd round:" + round + "index:" + index);
    }
}

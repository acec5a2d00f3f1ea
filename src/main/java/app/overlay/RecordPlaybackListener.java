package app.overlay;

import app.autoclicker.overlay.RecordOverlayView;
import app.clicker.PlayProgress;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;

public final class RecordPlaybackListener implements PlaybackListener {
    public final FloatScriptController controller;

    @Override
    public final void onStop() {
    }

    public RecordPlaybackListener(FloatScriptController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDelayChanged(int delayMillis) {
    }

    /**
     * Each added record is replayed on the overlay view, when one exists.
     */
    @Override
    public final void onRecordAdded(Record record, int index, int playCount) {
        RecordOverlayView overlay = controller.recordBuffer;
        if (overlay != null) {
            overlay.playRecord(record);
        }
    }

    @Override
    public final void onRecordEdited(Record record, int index, int playCount) {
    }

    @Override
    public final void onScriptChanged(PlayProgress progress) {
        if (progress != null) {
            // Multiplies before dividing so the result is per second instead of truncating to
            // zero. For example, 30 actions in 12000 ms give 30000 / 12000 = 2.
            long count = progress.completedCount * 1000L;
            long durationMillis = progress.elapsedMillis;
            // A zero duration would divide by zero, so no speed is recorded then.
            if (durationMillis != 0L) {
                StatUtils.recordModeSpeed(count / durationMillis);
            }
        }

        // Posted to the application handler, so the play-state change runs there rather than on
        // the calling thread.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                controller.floatView.setPlayState(false);
            }
        });
    }

    @Override
    public final void onModeChanged(int newMode) {
    }

    @Override
    public final void onPlaybackRefresh() {
    }

    @Override
    public final void onPlaybackStopped() {
    }
}

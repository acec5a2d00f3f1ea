/*
 * Edit callback for a SingleFloatController that reacts only to onScriptChanged; every other
 * callback is empty. That method records a playback speed statistic from the given progress. After
 * 500 ms it also sets the panel's play state to false and notifies the float view.
 */
package app.clicker;

import app.stats.StatUtils;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;

public final class PlaybackFinishListener implements EditCallback
{
    public final SingleFloatController owner;

    public PlaybackFinishListener(final SingleFloatController owner) {
        this.owner = owner;
    }

    @Override
    public void onScriptChanged(final PlayProgress scriptItem) {
        // A null progress skips the statistic, but the reset below is still scheduled.
        if (scriptItem != null) {
            // Speed is completions per second. For example, 30 completions over 6000 ms gives
            // 30000 / 6000 = 5. Integer division truncates, and a zero duration skips the call
            // instead of dividing by zero.
            final long total = scriptItem.completedCount * 1000L;
            final long duration = scriptItem.elapsedMillis;
            if (duration != 0L) {
                StatUtils.recordModeSpeed(total / duration);
            }
        }
        // Reset the play state shortly after playback ends
        EasyClickApplication.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final SingleFloatController owner = PlaybackFinishListener.this.owner;
                owner.panel.setPlayState(false);
                owner.floatView.onPlaybackFinished();
            }
        }, 500L);
    }

    @Override
    public void onDelayChanged(final int delay) {
    }

    @Override
    public void onModeChanged(final int mode) {
    }

    @Override
    public void onRecordAdded(final Record record, final int index, final int total) {
    }

    @Override
    public void onRecordEdited(final Record record, final int index, final int total) {
    }

    @Override
    public void onStop() {
    }
}

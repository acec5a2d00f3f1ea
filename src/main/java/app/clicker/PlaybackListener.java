/*
 * Reacts to a ScriptPlayer's playback events. Each played record makes every preview view run a
 * click animation. When the script finishes, it records completion speed, drops the runner, then
 * on the application's handler resets the menu's play state and dismisses the previews. The edit,
 * stop, mode and delay callbacks do nothing.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

import app.stats.StatUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackListener implements EditCallback {
    public final ScriptPlayer host;

    public PlaybackListener(ScriptPlayer host) {
        this.host = host;
    }

    @Override
    public void onRecordAdded(Record rec, int index, int total) {
        // A null or empty list returns early, so no animation is attempted before previews exist.
        if (host.previewViews == null || host.previewViews.isEmpty()) return;
        // clamp the animation time to 100..150 ms
        long delay = rec.getDelayMillis();
        if (delay < 100) delay = 100;
        if (delay > 150) delay = 150;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so views added or removed meanwhile
        // cause no ConcurrentModificationException.
        for (View v : (CopyOnWriteArrayList<View>) host.previewViews) {
            ((MovableTextView) v).playClickAnimation(delay);
        }
    }

    @Override
    public void onRecordEdited(Record rec, int idx, int total) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onModeChanged(int mode) {}

    @Override
    public void onDelayChanged(int index) {}

    @Override
    public void onScriptChanged(PlayProgress p) {
        if (p != null) {
            // Completions per second: 60 loops over 30 s gives 2. Zero loops or no elapsed time
            // records nothing, which avoids a division by zero.
            long durationMs = p.elapsedMillis;
            long loops = p.completedCount;
            if (loops != 0L && durationMs > 0L) {
                // Integer division truncates: 5 loops in 3000 ms records 1, not 1.67.
                long perSecond = loops * 1000L / durationMs;
                StatUtils.recordModeSpeed(perSecond);
            }
        }
        // The runner is cleared on the calling thread right away, while the menu and preview
        // changes are posted to the application's handler instead of run here.
        host.runner = null;
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                host.floatMenu.setPlayState(false);
                host.dismissPreviews();
            }
        });
    }
}

package app.overlay;

import app.clicker.EditCallback;
import app.clicker.PlayProgress;
import app.play.ClickScriptRunner;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;

import java.util.Collections;
import java.util.List;

/**
 * Plays a merged script: its children one after another, each with its own records, round delay
 * and stop condition, on a ClickScriptRunner of its own. A child ends when its stop condition is
 * reached, after its last round delay, and the next one starts then; a child that never stops
 * keeps playing until stop(). A script without children is played as its own only child.
 */
public final class ScriptPlayer {
    public PlaybackListener listener;
    public List<EClickScript> children;
    public int childIndex;
    public ClickScriptRunner runner;
    public volatile boolean stopped;
    public long startTimeMillis;
    public final PlayProgress statistics = new PlayProgress();

    public synchronized void play(EClickScript script) {
        if (script.getChildren() != null && !script.getChildren().isEmpty()) {
            children = script.getChildren();
        } else {
            children = Collections.singletonList(script);
        }
        childIndex = 0;
        stopped = false;
        startTimeMillis = System.currentTimeMillis();
        playChild();
    }

    public synchronized void playChild() {
        if (stopped) {
            return;
        }
        EClickScript child = children.get(childIndex);
        runner = new ClickScriptRunner();
        runner.listener = new ChildListener(runner);
        runner.start(child);
        // A child without records plays nothing and reports nothing, so it is passed at once.
        if (child.getRecordList() == null || child.getRecordList().isEmpty()) {
            childFinished(runner.statistics);
        }
    }

    /**
     * The current child reached its stop condition: the next one starts, or after the last one the
     * listener hears the totals.
     */
    public synchronized void childFinished(PlayProgress progress) {
        if (stopped) {
            return;
        }
        if (progress != null) {
            statistics.completedCount += progress.completedCount;
        }
        childIndex++;
        if (childIndex < children.size()) {
            if (listener != null) {
                listener.onPlaybackRefresh();
            }
            playChild();
            return;
        }
        stopped = true;
        statistics.elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (listener != null) {
            listener.onScriptChanged(statistics);
        }
    }

    public synchronized void stop() {
        stopped = true;
        if (runner != null) {
            runner.stop();
        }
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }

    /**
     * Passes the events of one child's runner on to the listener; the child's end moves play on.
     */
    public final class ChildListener implements EditCallback {
        public final ClickScriptRunner childRunner;

        public ChildListener(ClickScriptRunner childRunner) {
            this.childRunner = childRunner;
        }

        @Override
        public void onModeChanged(int round) {
            if (listener != null) {
                listener.onModeChanged(round);
            }
        }

        @Override
        public void onScriptChanged(PlayProgress progress) {
            // The finished runner's timer is let go before the next child starts.
            childRunner.stop();
            childFinished(progress);
        }

        @Override
        public void onStop() {
            if (listener != null) {
                listener.onStop();
            }
        }

        @Override
        public void onDelayChanged(int round) {
            if (listener != null) {
                listener.onDelayChanged(round);
            }
        }

        @Override
        public void onRecordAdded(Record record, int round, int index) {
            if (listener != null) {
                listener.onRecordAdded(record, round, index);
            }
        }

        @Override
        public void onRecordEdited(Record record, int round, int index) {
            if (listener != null) {
                listener.onRecordEdited(record, round, index);
            }
        }
    }
}

package app.play;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

import app.gesture.GestureCallback;

/**
 * Gesture callback for one record. When the gesture reports back, it moves the runner on and
 * schedules the next record on the runner's timer. If play has ended, it reports the statistics
 * instead.
 */
public final class RecordDispatcher implements GestureCallback {

    public final RecordSubscriber outer;
    public final Record record;

    @Override
    public void onCompleted() {
        // The count is copied into statistics so onScriptChanged receives the current value.
        outer.runner.completedCount++;
        outer.runner.statistics.completedCount = outer.runner.completedCount;
        // Must run before isFinished: it closes the round on the last record, which the
        // round-limit check relies on.
        ClickScriptRunner.finishRecord(outer.runner, record);
        if (!outer.runner.isFinished()) {
            try {
                // Throws IllegalStateException once stop() has cancelled the timer; that is caught
                // and logged.
                outer.runner.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Record nextRecord = outer.runner.nextRecord();
                        // Checked again after the delay, because time may run out or stop may be
                        // called while waiting.
                        if (outer.runner.isFinished()) {
                            // 当完成时会走到这个分支里，也就是正常情况
                            if (outer.runner.stopReached) {
                                if (outer.runner.listener != null) {
                                    outer.runner.listener.onScriptChanged(outer.runner.statistics);
                                }
                            }
                            return;
                        }
                        ClickScriptRunner.startRecord(outer.runner, nextRecord);
                        outer.runner.recordCallback.onNext(nextRecord);
                    }
                }, (long) (outer.runner.delayMillis));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (outer.runner.stopReached) {
                if (outer.runner.listener != null) {
                    outer.runner.listener.onScriptChanged(outer.runner.statistics);
                }
            }
        }
    }

    @Override
    public void onStarted() {
        // The wait starts when the gesture starts, so it covers the gesture's length plus the gap.
        // For example, a 300 ms gesture with a 200 ms delay waits 500 ms.
        outer.runner.startedCount++;
        outer.runner.statistics.completedCount = outer.runner.startedCount;
        ClickScriptRunner.finishRecord(outer.runner, record);
        if (!outer.runner.isFinished()) {
            try {
                outer.runner.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Record nextRecord = outer.runner.nextRecord();
                        if (outer.runner.isFinished()) {
                            // 当完成时会走到这个分支里，也就是正常情况
                            if (outer.runner.stopReached) {
                                if (outer.runner.listener != null) {
                                    outer.runner.listener.onScriptChanged(outer.runner.statistics);
                                }
                            }
                            return;
                        }
                        ClickScriptRunner.startRecord(outer.runner, nextRecord);
                        outer.runner.recordCallback.onNext(nextRecord);
                    }
                }, (long) (record.getDurationMillis() + outer.runner.delayMillis));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (outer.runner.stopReached) {
                if (outer.runner.listener != null) {
                    outer.runner.listener.onScriptChanged(outer.runner.statistics);
                }
            }
        }
    }

    public RecordDispatcher(RecordSubscriber subscriber, Record record) {
        this.outer = subscriber;
        this.record = record;
    }
}

/*
 * Gesture callback that keeps a click script running one record after another. When a dispatched
 * record starts or completes, it marks that record finished on the runner. Unless the runner is
 * finished, it then schedules a TimerTask on the runner's timer that fetches the next record,
 * starts it and passes it to recordCallback.onNext. When the runner is finished and stopReached is
 * set, the run ends through finish() or, inside the timers of onStarted, through the listener's
 * onScriptChanged.
 */
package app.clicker;

import app.gesture.GestureCallback;
import app.play.ClickScriptRunner;
import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

// 定时任务调度
public final class RecordTaskCallback implements GestureCallback {
    public final Record record;

    public final RecordSubscriber owner;

    public RecordTaskCallback(RecordSubscriber subscriber, Record record) {
        this.owner = subscriber;
        this.record = record;
    }

    @Override
    public void onCompleted() {
        ClickScriptRunner.finishRecord(owner.owner, record);
        if (!owner.owner.isFinished()) {
            try {
                // Timer.schedule throws if the timer was cancelled. The catch only logs it, and
                // then no further record is scheduled from this callback.
                owner.owner.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // isFinished is read again after nextRecord, so a runner that is finished
                        // when the task fires stops here instead of starting next.
                        Record next = owner.owner.nextRecord();
                        if (owner.owner.isFinished()) {
                            if (owner.owner.stopReached) {
                                owner.owner.finish();
                            }
                            return;
                        }
                        ClickScriptRunner.startRecord(owner.owner, next);
                        owner.owner.recordCallback.onNext(next);
                    }
                }, owner.owner.delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (owner.owner.stopReached) {
                owner.owner.finish();
            }
        }
    }

    @Override
    public void onStarted() {
        // Unlike onCompleted, this path finishes the record and schedules the next one as soon as
        // the gesture starts.
        ClickScriptRunner.finishRecord(owner.owner, record);
        if (!owner.owner.isFinished()) {
            try {
                // The delay depends on the mode. In mode 1 the next record follows after
                // delayMillis alone; otherwise it waits for the record's duration plus
                // delayMillis. For example, a 300 ms duration and a 100 ms delay schedule the next
                // record 400 ms after the start.
                if (owner.owner.script.getMode() == 1) {
                    owner.owner.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Record next = owner.owner.nextRecord();
                            if (owner.owner.isFinished()) {
                                if (owner.owner.stopReached) {
                                    ClickScriptRunner runner = owner.owner;
                                    EditCallback listener = runner.listener;
                                    // On reaching the limit inside the timer, this path calls the
                                    // listener's onScriptChanged directly instead of finish().
                                    if (listener != null) {
                                        listener.onScriptChanged(runner.statistics);
                                    }
                                }
                                return;
                            }
                            ClickScriptRunner.startRecord(owner.owner, next);
                            owner.owner.recordCallback.onNext(next);
                        }
                    }, owner.owner.delayMillis);
                } else {
                    owner.owner.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Record next = owner.owner.nextRecord();
                            if (owner.owner.isFinished()) {
                                if (owner.owner.stopReached) {
                                    ClickScriptRunner runner = owner.owner;
                                    EditCallback listener = runner.listener;
                                    if (listener != null) {
                                        listener.onScriptChanged(runner.statistics);
                                    }
                                }
                                return;
                            }
                            ClickScriptRunner.startRecord(owner.owner, next);
                            owner.owner.recordCallback.onNext(next);
                        }
                    }, record.getDurationMillis() + owner.owner.delayMillis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Outside the timer, a finished runner with stopReached still ends through finish().
            if (owner.owner.stopReached) {
                owner.owner.finish();
            }
        }
    }
}

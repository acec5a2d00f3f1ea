/*
 * TimerTask that starts one record on the runner with ClickScriptRunner.startRecord and then emits
 * it through an ObservableEmitter to the stream's observer.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

import app.play.ClickScriptRunner;
import io.reactivex.ObservableEmitter;

// 定时任务调度
public final class RecordTimerTask extends TimerTask {
    public final Record record;
    public final ObservableEmitter<Record> callback;

    public final ClickScriptRunner owner;

    public RecordTimerTask(ClickScriptRunner owner, Record current, ObservableEmitter<Record> consumer) {
        this.owner = owner;
        this.record = current;
        this.callback = consumer;
    }

    @Override
    public void run() {
        // startRecord runs before the emit, so the record is already started when an observer
        // handles it.
        ClickScriptRunner.startRecord(owner, record);
        callback.onNext(record);
    }
}

package app.play;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

import io.reactivex.ObservableEmitter;

/**
 * Timer task that first announces the record to the listener, then hands the record to the emitter
 * callback.
 */
public final class RecordTimerTask extends TimerTask {

    public final ClickScriptRunner runner;
    public final Record record;
    public final ObservableEmitter<Record> callback;

    @Override
    public void run() {
        ClickScriptRunner.startRecord(runner, record);
        callback.onNext(record);
    }

    public RecordTimerTask(ClickScriptRunner runner, Record record, ObservableEmitter<Record> callback) {
        this.runner = runner;
        this.record = record;
        this.callback = callback;
    }
}

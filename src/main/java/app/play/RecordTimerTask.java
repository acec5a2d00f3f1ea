package app.play;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

/**
 * Timer task that first announces the record to the listener, then hands the record to the emitter
 * callback.
 */
public final class RecordTimerTask extends TimerTask {

    public final ClickScriptRunner runner;
    public final Record record;
    public final tc.c_2<Record> callback;

    @Override
    public void run() {
        ClickScriptRunner.startRecord(runner, record);
        ((zc.b_2.a_2) callback).d(record);
    }

    public RecordTimerTask(ClickScriptRunner runner, Record record, zc.b_2.a_2 callback) {
        this.runner = runner;
        this.record = record;
        this.callback = callback;
    }
}

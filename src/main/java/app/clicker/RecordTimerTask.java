package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.TimerTask;

// 定时任务调度
public final class RecordTimerTask extends TimerTask {
    public final Record record;
    public final tc.c_2 callback;

    public final ScriptRunner owner;

    public RecordTimerTask(ScriptRunner owner, Record current, zc.b_2.a_2 consumer) {
        this.owner = owner;
        this.record = current;
        this.callback = consumer;
    }

    /**
     * Reports the step first, then hands the record to the consumer for dispatch.
     */
    @Override
    public void run() {
        ScriptRunner.reportStep(owner, record);
        ((zc.b_2.a_2) callback).d(record);
    }
}

/*
 * Posts one addPreviewView call on the owner per record, in list order, to the application
 * handler, and sleeps after each post so the work is spread out. afterRunOnUI then runs the
 * callback given to the constructor; run itself always returns null.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.Iterator;
import java.util.List;

public final class ProcessRecordsTask implements UiCallbackTask {
    public final Runnable callback;
    public final List<Record> records;
    public final FloatScriptController owner;

    @Override
    public final Object run() {
        int i = 0;
        Iterator it = this.records.iterator();
        while (it.hasNext()) {
            // The record is final so the anonymous Runnable can capture it, and each post holds
            // its own record rather than the iterator's current one.
            final Record record = (Record) it.next();
            i++;
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    ProcessRecordsTask.this.owner.addPreviewView(record);
                }
            });
            // Throttle the posts; the pause grows every 50 records
            try {
                // Records 1 to 49 wait 10 ms, 50 to 99 wait 20 ms, and 100 to 149 wait 30 ms. An
                // interrupt is printed and the loop continues with the next record.
                Thread.sleep((long) ((i / 50 + 1) * 10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        // Runs without checking the result, which run always sets to null.
        this.callback.run();
    }

    public ProcessRecordsTask(FloatScriptController owner, List<Record> records, Runnable callback) {
        this.owner = owner;
        this.records = records;
        this.callback = callback;
    }
}

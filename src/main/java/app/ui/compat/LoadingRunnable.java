package app.ui.compat;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import app.play.ClickScriptRunner;
import app.play.RecordTimerTask;
import app.clicker.EditCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The source of the records a ClickScriptRunner plays: it schedules the first record and keeps
 * the emitter on the runner, which emits the following ones.
 */
public final class LoadingRunnable implements ObservableOnSubscribe<Record> {
    public final Object target;

    public LoadingRunnable(Object target) {
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Record> emitter) {

        ClickScriptRunner runner = (ClickScriptRunner) target;

        // The emitter disposes itself on onComplete, even if the observer throws. Elapsed time
        // is stored before the listener is told.
        if (runner.isFinished()) {
            // 已停止
            emitter.onComplete();

            // 记录耗时并通知
            if (runner.stopReached) {
                runner.statistics.elapsedMillis = System.currentTimeMillis() - runner.startTimeMillis;
                EditCallback listener = runner.listener;
                if (listener != null) {
                    listener.onScriptChanged(runner.statistics);
                }
            }
        } else {
            // 未停止，设置recordCallback
            runner.recordCallback = emitter;

            // 取出当前record
            Record record = runner.nextRecord();

            // 检查停止条件
            if (runner.isFinished()) {
                // 停止
                if (runner.stopReached) {
                    EditCallback listener = runner.listener;
                    if (listener != null) {
                        listener.onScriptChanged(runner.statistics);
                    }
                }
            } else {
                // The delay comes from each record and is kept on the runner for the timer call.
                runner.delayMillis = record.getDelayMillis();  // 设置延迟时间
                try {
                    // 执行record
                    RecordTimerTask rTask = new RecordTimerTask(runner, record, emitter);
                    runner.timer.schedule(rTask, runner.delayMillis);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}

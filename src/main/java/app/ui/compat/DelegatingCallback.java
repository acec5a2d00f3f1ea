package app.ui.compat;

import android.database.sqlite.SQLiteDatabase;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

import runner.RecordTimerTask;
import app.clicker.ScriptRunner;
import app.clicker.ToolbarActionHandler;

/**
 * One object serves several callback interfaces. Each method casts target to its own type, so only
 * the method matching target's real type may be called; the others throw ClassCastException.
 */
public final class DelegatingCallback implements PopupDismissListener, tc.d_2, j6.b_2.a_2, i6.q.a_2 {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final Object execute() {
        ((h6.n_2) target).i.d();
        return null;
    }

    @Override
    public final Object apply(Object o) {
        i6.q es = (i6.q) target;
        // The argument must be an SQLiteDatabase. The dropped-event delete runs before the
        // upload-time update.
        SQLiteDatabase db = (SQLiteDatabase) o;

        y5.b_2 storeConstant = i6.q.f;

        // 删除dropped events
        db.compileStatement("DELETE FROM log_event_dropped").execute();

        // 更新upload时间
        String sql = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + es.b.a();
        db.compileStatement(sql).execute();

        return null;
    }

    @Override
    public final void d(zc.b_2.a_2 emitter) {
        ScriptRunner runner = (ScriptRunner) target;

        // onComplete is in try and disposal in finally, so the emitter is disposed even if
        // onComplete throws.
        if (runner.shouldStop()) {
            // 已停止
            boolean disposed = emitter.get() == wc.a_2.DISPOSED;
            if (!disposed) {
                try {
                    emitter.a.onComplete();
                } finally {
                    wc.a_2.e(emitter);
                }
            }

            if (runner.reachedLimit) {
                runner.finish();
            }
        } else {
            // 未停止，设置recordQueue
            runner.recordQueue = emitter;

            // 取当前record
            Record record = runner.currentRecord();

            // 检查停止条件
            if (runner.shouldStop()) {
                // 停止
                if (runner.reachedLimit) {
                    runner.finish();
                }
            } else {
                try {
                    // 用timer执行record
                    RecordTimerTask rTask = new RecordTimerTask(runner, record, emitter);
                    long delay = runner.script.getDelayMillis();
                    runner.timer.schedule(rTask, delay);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        ToolbarActionHandler handler = (ToolbarActionHandler) target;
        // Marks the panel as not showing once the popup is dismissed.
        handler.panel.showing = false;
    }
}

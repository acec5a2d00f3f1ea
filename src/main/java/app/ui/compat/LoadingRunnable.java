package app.ui.compat;

import android.util.Log;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.x_2;
import com.google.android.material.search.SearchView;

import java.io.File;

import app.play.ClickScriptRunner;
import playback.RecordTimerTask;
import app.clicker.EditCallback;

/**
 * Serves several callback interfaces. Each method casts target to a different type, so only the
 * one matching target's real type can run.
 */
public final class LoadingRunnable implements tc.d_2, x_2.b_2, mb.a_2.a_3, Continuation {
    public final Object target;

    public LoadingRunnable(Object target) {
        this.target = target;
    }

    /**
     * The two horizontal padding values swap when outer.w is RTL. setPadding takes left, top,
     * right, bottom, so insets.c() always adds to the left. Example: a=16, c=8, insets.c()=24,
     * insets.d()=0, RTL gives setPadding(32, b, 16, d).
     */
    @Override
    public final ConfirmClickListener a(View view, ConfirmClickListener insets, x_2.c_2 padding) {

        SearchView outer = (SearchView) target;
        boolean isRtl = x_2.g(outer.w);
        int end = isRtl ? padding.a : padding.c;
        int start = isRtl ? padding.c : padding.a;
        View paddedView = outer.w;

        paddedView.setPadding(start + insets.c(), padding.b, end + insets.d(), padding.d);
        return insets;
    }

    @Override
    public final void d(zc.b_2.a_2 emitter) {

        ClickScriptRunner runner = (ClickScriptRunner) target;

        // Disposal sits in finally, so it happens even if onComplete throws. Elapsed time is
        // stored before the listener is told.
        if (runner.isFinished()) {
            // 已停止
            boolean disposed = emitter.get() == wc.a_2.DISPOSED;
            if (!disposed) {
                try {
                    emitter.a.onComplete();
                } finally {
                    wc.a_2.e(emitter);
                }
            }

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

    @Override
    public final void b(mb.b_2 provider) {
        sa.c_2 bridge = (sa.c_2) target;
        String message = "FirebaseCrashlytics";
        if (Log.isLoggable(message, Log.DEBUG)) {
            Log.d(message, "Crashlytics native component now available.", null);
        }
        sa.a_2 handle = (sa.a_2) provider.get();
        bridge.b.set(handle);
    }

    @Override
    public final Object then(Task task) {
        Object result;

        // Returns Boolean true once the report is enqueued, even when its file cannot be deleted;
        // that failure is only logged. A failed task logs its exception and returns false.
        if (task.isSuccessful()) {
            Object result2 = task.getResult();
            va.g0_2 report = (va.g0_2) result2;

            ea.b_2 debugLogger = ea.b_2.g0;
            debugLogger.h("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();

            if (reportFile.delete()) {
                // 删除文件
                debugLogger.h("Deleted report file: " + reportFile.getPath());
            } else {
                String message = "Crashlytics could not delete report file: " + reportFile.getPath();
                debugLogger.y(message, null);
            }

            result = true;
        } else {
            String message = "Crashlytics report could not be enqueued to DataTransport";
            Exception exception = task.getException();
            Log.w("FirebaseCrashlytics", message, exception);

            result = false;
        }

        return result;
    }
}

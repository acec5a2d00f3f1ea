package app.ui.compat;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

import app.clicker.RecordTimerTask;
import app.clicker.ToolbarActionHandler;
import app.play.ClickScriptRunner;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One object serves two callback interfaces. Each method casts target to its own type, so only
 * the method matching target's real type may be called; the other throws ClassCastException.
 */
public final class DelegatingCallback implements PopupDismissListener, ObservableOnSubscribe<Record> {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Record> emitter) {
        ClickScriptRunner runner = (ClickScriptRunner) target;

        // The emitter disposes itself on onComplete, even if the observer throws.
        if (runner.isFinished()) {
            // 已停止
            emitter.onComplete();

            if (runner.stopReached) {
                runner.finish();
            }
        } else {
            // 未停止，设置recordCallback
            runner.recordCallback = emitter;

            // 取当前record
            Record record = runner.nextRecord();

            // 检查停止条件
            if (runner.isFinished()) {
                // 停止
                if (runner.stopReached) {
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
        // Clears the busy flag that ToolbarActionHandler set before showing the popup.
        handler.panel.busy = false;
    }
}

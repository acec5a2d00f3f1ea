/*
 * RxJava Observer that plays back each emitted Record. onNext builds a dispatcher for the record
 * from ServiceState and dispatches it in PLAYBACK mode with a RecordTaskCallback, which schedules
 * what follows. The Disposable from onSubscribe is stored on the runner, and errors and completion
 * are ignored.
 */
package app.clicker;

import app.gesture.GestureMode;
import app.gesture.RecordDispatcher;
import app.gesture.ServiceState;
import app.play.ClickScriptRunner;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.fast.ax.autoclicker.automatictap.bean.Record;

// 定时任务调度
public final class RecordSubscriber implements Observer<Object> {
    public final ClickScriptRunner owner;

    public RecordSubscriber(ClickScriptRunner owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        owner.subscription = disposable;
    }

    @Override
    public void onNext(Object item) {
        // Items must be Records; anything else throws ClassCastException here.
        Record next = (Record) item;
        RecordDispatcher dispatcher = ServiceState.instance.createGesture(next);
        RecordTaskCallback callback = new RecordTaskCallback(this, next);
        dispatcher.dispatch(GestureMode.PLAYBACK, callback);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}

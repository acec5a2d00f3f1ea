package app.clicker;

import app.gesture.RecordDispatcher;
import app.gesture.RecordDispatchers;
import app.gesture.ServiceState;
import com.fast.ax.autoclicker.automatictap.bean.Record;

// 定时任务调度
public final class RecordSubscriber implements tc.f {
    public final ScriptRunner owner;

    public RecordSubscriber(ScriptRunner owner) {
        this.owner = owner;
    }

    /**
     * The stream hands over its disposable here, and it is stored on the runner.
     */
    @Override
    public void a(uc.b_2 disposable) {
        owner.disposable = disposable;
    }

    /**
     * Each emitted record is dispatched to the service. The callback schedules the next record, so
     * records are played one after another.
     */
    @Override
    public void onNext(Object item) {
        Record next = (Record) item;
        RecordDispatcher dispatcher = RecordDispatchers.INSTANCE.forRecord(next);
        RecordTaskCallback callback = new RecordTaskCallback(this, next);
        dispatcher.dispatch(ServiceState.current, callback);
    }

    /**
     * Errors and completion are ignored. The run ends only through RecordTaskCallback.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}

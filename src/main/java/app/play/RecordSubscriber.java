package app.play;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import app.gesture.GestureCallback;
import app.gesture.GestureMode;
import app.gesture.ServiceState;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives each emitted record and dispatches it as a playback gesture. It keeps the subscription
 * so stop() can dispose of it.
 */
public final class RecordSubscriber implements Observer<Object> {

    public final ClickScriptRunner runner;

    @Override
    public void onSubscribe(Disposable d) {
        runner.subscription = d;
    }

    @Override
    public void onNext(Object record) {
        GestureCallback gcb = new RecordDispatcher(this, (Record) record);
        ServiceState.instance.createGesture((Record) record).dispatch(GestureMode.PLAYBACK, gcb);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }

    public RecordSubscriber(ClickScriptRunner runner) {
        this.runner = runner;
    }
}

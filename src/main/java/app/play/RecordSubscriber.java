package app.play;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import app.gesture.GestureCallback;
import app.gesture.GestureMode;
import app.gesture.ServiceState;

/**
 * Receives each emitted record and dispatches it as a playback gesture. It keeps the subscription
 * so stop() can dispose of it.
 */
public final class RecordSubscriber implements tc.f {

    public final ClickScriptRunner runner;

    @Override
    public void a(uc.b_2 d) {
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

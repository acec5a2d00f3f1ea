/*
 * Receives each recorded gesture on the main thread after the replay delay. It builds a dispatcher
 * with ServiceState.instance.createGesture and dispatches the gesture in REPLAY mode. A
 * RecordCompletedListener is attached so the recording windows come back when the dispatch stops
 * or completes. Subscription, error and completion events do nothing.
 */
package app.autoclicker.overlay;

import app.gesture.GestureMode;
import app.gesture.RecordDispatcher;
import app.gesture.ServiceState;

import com.fast.ax.autoclicker.automatictap.bean.Record;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RecordObserver implements Observer<Object> {
    public final RecordController controller;

    public RecordObserver(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(Object o) {
        Record record = (Record) o;
        RecordDispatcher play = ServiceState.instance.createGesture(record);
        RecordCompletedListener onCompleteListener = new RecordCompletedListener(this);
        play.dispatch(GestureMode.REPLAY, onCompleteListener);
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}

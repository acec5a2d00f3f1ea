package app.autoclicker.overlay;

import app.gesture.PlayMode;
import app.gesture.PlayTask;
import app.gesture.ServiceState;

import com.fast.ax.autoclicker.automatictap.bean.Record;

/**
 * Replays each delivered recorded gesture in REPLAY mode. The completion listener then restores
 * the recording windows. Subscription, errors and completion are ignored.
 */
public final class RecordObserver implements tc.f {
    public final RecordController controller;

    public RecordObserver(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(uc.b_2 d) {

    }

    @Override
    public final void onNext(Object o) {
        Record record = (Record) o;
        PlayTask play = ServiceState.instance.play(record);
        RecordCompletedListener onCompleteListener = new RecordCompletedListener(this);
        play.start(PlayMode.REPLAY, onCompleteListener);
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}

package app.gesture;

import com.fast.ax.autoclicker.automatictap.bean.Record;

/**
 * Gesture state of the accessibility service for the script that plays now.
 */
public final class ServiceState {

    public static final ServiceState instance = new ServiceState();

    /**
     * While set, every point of a gesture is moved by a random AntiCheckConfig.pxMin..pxMax px.
     */
    public volatile boolean antiCheck;

    /**
     * Called when a script starts to play.
     */
    public void prepare(boolean antiCheck) {
        this.antiCheck = antiCheck;
    }

    /**
     * Called when a float closes.
     */
    public void reset() {
        antiCheck = false;
    }

    /**
     * The gesture of one record, ready to dispatch on the service.
     */
    public RecordDispatcher createGesture(Record record) {
        return new RecordDispatcher(record, antiCheck);
    }
}

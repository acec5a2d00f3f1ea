package app.gesture;

/**
 * Hears one dispatched gesture (see GestureMode for which calls come).
 */
public interface GestureCallback {

    /**
     * PLAYBACK: the gesture was handed to the service.
     */
    default void onStarted() {
    }

    /**
     * REPLAY: the gesture ran to its end.
     */
    void onCompleted();

    /**
     * REPLAY: the gesture was cancelled or could not be dispatched.
     */
    default void onStopped() {
    }
}

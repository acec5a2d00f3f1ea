package app.control;

/**
 * What the controller of a mode reports to the object that started it (the player singleton).
 */
public interface CompleteCallback {

    /**
     * The float windows of the mode are shown.
     */
    void onStarted();

    /**
     * The float windows are closed; the controller is done.
     */
    void onStopped();

    /**
     * A script was saved from the float.
     */
    void onComplete();
}

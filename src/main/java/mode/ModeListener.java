package mode;

/**
 * Hears the mode started through the player singleton (PurchaseState).
 */
public interface ModeListener {

    /**
     * The float of the mode is shown.
     */
    void onStarted();

    /**
     * The float of the mode is closed.
     */
    void onStopped();

    /**
     * A script was saved from the float, so lists of scripts may have changed.
     */
    void onFinished();
}

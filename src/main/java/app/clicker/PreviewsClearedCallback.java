package app.clicker;

/**
 * Runs after RefreshViewsTask2 has cleared the targets of a FloatController, and starts its
 * script.
 */
public final class PreviewsClearedCallback implements Runnable {
    public final FloatController owner;

    public PreviewsClearedCallback(FloatController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startPlayer();
    }
}

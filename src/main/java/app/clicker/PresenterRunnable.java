/*
 * Runnable that, when run, reports a stop to the controller's panel through onControllerStop.
 */
package app.clicker;

public final class PresenterRunnable implements Runnable {
    public final FloatController presenter;

    public PresenterRunnable(FloatController panel) {
        this.presenter = panel;
    }

    @Override
    public final void run() {
        presenter.panel.onControllerStop();
    }
}

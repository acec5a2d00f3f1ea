/*
 * Runnable that, when run, adds the held controller's panel to its window; it keeps no other
 * state.
 */
package app.clicker;

public final class ControllerTask implements Runnable {
    public final ControllerHost controller;

    public ControllerTask(ControllerHost controllerHost) {
        this.controller = controllerHost;
    }

    @Override
    public final void run() {
        controller.panel.addToWindow();
    }
}

package app.play;

import app.floating.ScriptControllerCallback;

/**
 * Hides the overlay and the float button when the window player starts, and restores both when it
 * stops.
 */
public final class PlayerCallback implements ScriptControllerCallback {

    public final ScriptController owner;

    public PlayerCallback(ScriptController owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.hideOverlay();
        owner.floatButton.removeFromWindow();
    }

    @Override
    public void onStop() {
        owner.showOverlay();
        owner.floatButton.addToWindow();
    }
}

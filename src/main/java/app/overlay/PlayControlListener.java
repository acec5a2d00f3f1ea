package app.overlay;

import app.floating.ScriptControllerCallback;

/**
 * While the floating player runs, the record overlay and menu are taken off screen. Both are put
 * back when it stops.
 */
public final class PlayControlListener implements ScriptControllerCallback {
    public final FloatScriptController controller;

    public PlayControlListener(FloatScriptController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStop() {
        controller.addOverlay();
        controller.floatView.addToWindow();
    }

    @Override
    public final void onStart() {
        controller.removeOverlay();
        controller.floatView.removeFromWindow();
    }
}

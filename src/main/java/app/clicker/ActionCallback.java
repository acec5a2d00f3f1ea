/*
 * Hides the single float view and notifies the panel when a script controller starts. On stop it
 * notifies the panel again, but brings the float view back only conditionally.
 */
package app.clicker;

import app.floating.ScriptControllerCallback;

public final class ActionCallback implements ScriptControllerCallback {
    public final SingleFloatController state;

    public ActionCallback(SingleFloatController state) {
        this.state = state;
    }

    @Override
    public void onStart() {
        SingleFloatController controller = this.state;
        // The float view is hidden before the panel hears of the start, so it stays off screen
        // while the controller runs.
        controller.floatView.setHidden(true);
        controller.panel.onControllerStart();
    }

    @Override
    public void onStop() {
        SingleFloatController controller = this.state;
        SingleClickFloatView panel = controller.panel;
        // only show the float view again if the user has not hidden the panel
        if (!panel.hidden) {
            controller.floatView.setHidden(false);
        }
        panel.onControllerStop();
    }
}

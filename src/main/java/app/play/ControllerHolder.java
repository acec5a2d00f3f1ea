/*
 * Holds a ScriptController in a public final field, under the ControllerCallback type.
 */
package app.play;

import app.autoclicker.overlay.ControllerCallback;

public final class ControllerHolder implements ControllerCallback {
    public final ScriptController controller;

    public ControllerHolder(ScriptController controller) {
        this.controller = controller;
    }
}

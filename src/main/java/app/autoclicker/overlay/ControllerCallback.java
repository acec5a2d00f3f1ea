package app.autoclicker.overlay;

/**
 * Link from the record windows back to the script controller that opened them
 * (app.play.ControllerHolder).
 */
public interface ControllerCallback {
}

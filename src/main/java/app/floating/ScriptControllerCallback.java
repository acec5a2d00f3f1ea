package app.floating;

/**
 * Told by FloatWindowController when its window player takes over the screen (onStart: hide the
 * mode's own windows) and when it hands the screen back (onStop: show them again).
 */
public interface ScriptControllerCallback {
    void onStart();

    void onStop();
}

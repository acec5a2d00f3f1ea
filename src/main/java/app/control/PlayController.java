package app.control;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;

/**
 * The controller of one mode: it shows the mode's float windows on the accessibility service and
 * plays the script from them. The player singleton creates one per start.
 */
public interface PlayController {

    /**
     * Shows the float of the mode for script (null builds a new script from the mode's settings).
     * With gameMode the game-mode window (FloatWindowController) comes first.
     */
    void start(EClickScript script, CompleteCallback callback, boolean gameMode);

    /**
     * Stops the running script; the float stays.
     */
    void stopPlayback();

    /**
     * Closes the float windows and reports onStopped.
     */
    void dismiss();

    /**
     * True from start until dismiss.
     */
    boolean isRunning();

    void setListener(CompleteCallback callback);
}

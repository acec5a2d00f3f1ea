package menu;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

import java.util.concurrent.Callable;

/**
 * The splash screen's background work: loads the saved scripts off the main thread, so the
 * script list is ready when the main screen opens.
 */
public final class MenuFragment implements Callable<Boolean> {
    @Override
    public final Boolean call() {
        ScriptManager.getInstance();
        return true;
    }
}

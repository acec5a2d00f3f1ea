/*
 * Runnable that asks the application's accessibility service to refresh when run.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ShutdownTask implements Runnable {
    @Override
    public final void run() {
        EasyClickApplication.instance.getAccessibilityService().refresh();
    }
}

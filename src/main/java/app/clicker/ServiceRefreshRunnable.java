/*
 * Runnable with no state of its own that asks the application's accessibility service to refresh.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ServiceRefreshRunnable implements Runnable
{
    @Override
    public void run() {
        EasyClickApplication.instance.getAccessibilityService().refresh();
    }
}

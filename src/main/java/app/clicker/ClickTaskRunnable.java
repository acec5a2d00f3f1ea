/*
 * Asks the application's accessibility service to refresh when run; every mode value (0, 1 or any
 * other number) leads to the same refresh call.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ClickTaskRunnable implements Runnable {
    public final int mode;

    public ClickTaskRunnable(int task) {
        this.mode = task;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            EasyClickApplication.instance.getAccessibilityService().refresh();
        } else if (this.mode == 1) {
            EasyClickApplication.instance.getAccessibilityService().refresh();
        } else {
            EasyClickApplication.instance.getAccessibilityService().refresh();
        }
    }
}

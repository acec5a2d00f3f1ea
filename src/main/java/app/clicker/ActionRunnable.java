/*
 * Runnable that asks the application's accessibility service to refresh when it runs; the mode
 * chosen at construction is kept in a public field.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ActionRunnable implements Runnable
{
    public final int mode;

    public ActionRunnable(final int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every mode value, 0 or any other, ends in the same refresh call.
        switch (this.mode) {
            default: {
                EasyClickApplication.instance.getAccessibilityService().refresh();
                break;
            }
            case 0: {
                EasyClickApplication.instance.getAccessibilityService().refresh();
            }
        }
    }
}

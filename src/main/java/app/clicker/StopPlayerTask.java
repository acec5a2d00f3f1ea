/*
 * SaveAndRunScriptTask hands this to exitWithCallback; run only refreshes the application's
 * accessibility service.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

/**
 * 停止当前播放
 */
public final class StopPlayerTask implements Runnable {
    @Override
    public final void run() {
        EasyClickApplication.instance.getAccessibilityService().refresh();
    }
}

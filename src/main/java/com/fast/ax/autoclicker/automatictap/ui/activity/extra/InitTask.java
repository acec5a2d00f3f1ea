package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

/**
 * Any exception is swallowed, including one from a null application instance, so run always
 * returns null. The UI callback does nothing.
 */
public final class InitTask implements UiCallbackTask {
    @Override
    public final Object run() {
        try {
            EasyClickApplication.instance.initApplicationData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void afterRunOnUI(Object result) {
    }
}

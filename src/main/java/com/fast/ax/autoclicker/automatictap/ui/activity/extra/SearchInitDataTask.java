/*
 * Background task that loads the application's data through initApplicationData, logging and
 * swallowing any exception, and does nothing on the UI thread afterwards.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class SearchInitDataTask implements UiCallbackTask {

    public SearchInitDataTask() {
    }

    @Override // com.fast.ax.autoclicker.automatictap.util.UiCallbackTask
    public final Object run() {
        // Returns null on both paths, so the caller cannot tell success from failure.
        try {
            EasyClickApplication.instance.initApplicationData();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void afterRunOnUI(Object obj) {
    }
}

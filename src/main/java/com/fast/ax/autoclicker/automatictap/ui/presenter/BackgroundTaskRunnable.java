/*
 * Runs a UiCallbackTask's work on the calling thread while a progress dialog shows, then dismisses
 * that dialog and hands the result to afterRunOnUI. Both UI steps go to the application handler
 * and run in the order they were posted.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class BackgroundTaskRunnable implements Runnable {
    public final SimpleLayoutDialog[] entries;
    public final UiCallbackTask task;

    public BackgroundTaskRunnable(SimpleLayoutDialog[] entries, UiCallbackTask task) {
        this.entries = entries;
        this.task = task;
    }

    @Override
    public final void run() {
        final SimpleLayoutDialog[] entries = this.entries;
        EasyClickApplication.instance.handler.post(new ShowProgressDialogRunnable(entries));
        final UiCallbackTask task = this.task;
        final Object data = task.run();

        final Runnable runnable = () -> {
            SimpleLayoutDialog dialog = entries[0];
            // If slot 0 is still null, the dismiss is skipped, but afterRunOnUI still runs.
            if (dialog != null) dialog.dismiss();

            task.afterRunOnUI(data);
        };

        EasyClickApplication.instance.handler.post(runnable);
    }
}

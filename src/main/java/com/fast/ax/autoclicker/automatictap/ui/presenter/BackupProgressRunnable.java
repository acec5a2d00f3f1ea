/*
 * Follows the same show, run, finish sequence as BackgroundTaskRunnable, but with a LoadingDialog2
 * titled by a fixed backup-progress string. ShowDialogRunnable and FinishTaskRunnable share the
 * one-slot entries array. task.run executes on whatever thread calls run, between the two handler
 * posts.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class BackupProgressRunnable implements Runnable {
    public final LoadingDialog2[] entries;
    public final int titleRes;
    public final UiCallbackTask task;

    public BackupProgressRunnable(LoadingDialog2[] entries, UiCallbackTask task) {
        this.entries = entries;
        // The title is fixed here rather than passed in, so every instance uses the
        // backup-progress string.
        this.titleRes = R.string.text_backup_progress;
        this.task = task;
    }

    @Override
    public final void run() {
        final LoadingDialog2[] entries = this.entries;
        int titleRes = this.titleRes;
        Runnable view = new ShowDialogRunnable(entries, titleRes);
        EasyClickApplication.instance.handler.post(view);
        UiCallbackTask task = this.task;
        Object result = task.run();
        final UiCallbackTask task1 = this.task;
        Runnable runnable = new FinishTaskRunnable(task1, result, entries);
        EasyClickApplication.instance.handler.post(runnable);
    }
}

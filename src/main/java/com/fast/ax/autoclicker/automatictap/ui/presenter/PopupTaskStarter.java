/*
 * Entry points that run a UiCallbackTask on a new thread for each call. The task is paired with a
 * progress popup, a loading popup, a backup dialog or a simple layout dialog, or, for startTask,
 * with no holder at all. No pool or limit is used, so calls never wait for one another.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.core.BasePopupView;

@SuppressWarnings("ALL")
public final class PopupTaskStarter {
    public static void startInProgressTask(Context context, UiCallbackTask task) {
        // A one-element array lets the runnables' show and finish steps share the popup reference,
        // which a final local could not be reassigned to hold.
        final BasePopupView[] views = new BasePopupView[1];
        Thread t = new Thread(new RunTaskWithPopupRunnable(views, context, task));
        t.start();
    }

    public static void startLoadingTask(Context context, UiCallbackTask task, int messageResId) {
        final BasePopupView[] views = new BasePopupView[1];
        Thread t = new Thread(new RunTaskWithIdRunnable(views, context, messageResId, task));
        t.start();
    }

    public static void startTask(UiCallbackTask task) {
        final Runnable runnable = new TaskRunnable(task, 0);
        Thread t = new Thread(runnable);
        t.start();
    }

    public static void startBackupTask(UiCallbackTask task) {
        final LoadingDialog2[] entries = new LoadingDialog2[1];
        Thread t = new Thread(new BackupProgressRunnable(entries, task));
        t.start();
    }

    public static void startBackgroundTask(UiCallbackTask task) {
        final SimpleLayoutDialog[] entries = new SimpleLayoutDialog[1];
        Thread t = new Thread(new BackgroundTaskRunnable(entries, task));
        t.start();
    }
}

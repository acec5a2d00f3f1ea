package com.fast.ax.autoclicker.automatictap.util;

import android.app.Activity;

import config.AntiCheckConfig;

import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedbackTask;

/**
 * Runs the task on the current thread, then closes the loading dialog and hands the result to the
 * UI thread.
 */
public final class BackgroundRunnable implements Runnable {

    public final UiCallbackTask task;
    public final Activity activity;

    public BackgroundRunnable(FeedbackTask task, FeedBackActivity context) {
        this.task = task;
        this.activity = context;
    }

    public void run() {
        final Object result = task.run();

        Runnable runnable = new Runnable() {
            public void run() {
                // Any failure while dismissing is ignored, so afterRunOnUI still runs.
                try {
                    AntiCheckConfig.progressDialog.dismiss();
                } catch (Exception e) {
                }
                task.afterRunOnUI(result);
            }
        };
        activity.runOnUiThread(runnable);
    }
}

/*
 * Same flow as RunTaskWithIdRunnable, without a task id. It posts an InProgressDialogTask, runs
 * the task on the calling thread, then posts a DialogTaskRunnable with the result, and both posted
 * runnables share popupHolder.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.core.BasePopupView;

public final class RunTaskWithPopupRunnable implements Runnable {
  public final BasePopupView[] popupHolder;
  public final Context context;
  public final UiCallbackTask task;

  public RunTaskWithPopupRunnable(BasePopupView[] popupHolder, Context context, UiCallbackTask task) {
    this.popupHolder = popupHolder;
    this.context = context;
    this.task = task;
  }

  @Override
  public void run() {
    final EasyClickApplication app = EasyClickApplication.instance;
    app.handler
        .post(new InProgressDialogTask(popupHolder, context));
    // The result is captured here and handed to the completion runnable, which is posted only
    // after run() returns.
    final Object ret = task.run();
    app.handler
        .post(new DialogTaskRunnable(task, ret, popupHolder, 0));
  }
}

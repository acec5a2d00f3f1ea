/*
 * Runs a UiCallbackTask on the calling thread, framed by two runnables posted to the application
 * handler. The first is a LoadingDialogTask built from taskId. The second is a
 * CallableTaskRunnable that carries the result. Both receive the same popupHolder array.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.core.BasePopupView;

public final class RunTaskWithIdRunnable implements Runnable {
  public final BasePopupView[] popupHolder;
  public final Context context;
  public final int taskId;
  public final UiCallbackTask task;

  public RunTaskWithIdRunnable(
      BasePopupView[] popupHolder,
      Context context,
      int taskId,
      UiCallbackTask task
  ) {
    this.popupHolder = popupHolder;
    this.context = context;
    this.taskId = taskId;
    this.task = task;
  }

  @Override
  public void run() {
    final EasyClickApplication app = EasyClickApplication.instance;
    app.handler
        .post(new LoadingDialogTask(popupHolder, context, taskId));
    // The task runs between the two posts. Because both go to the same handler, the loading step
    // is queued ahead of the completion step.
    final Object ret = task.run();
    app.handler
        .post(new CallableTaskRunnable(task, ret, popupHolder, 0));
  }
}

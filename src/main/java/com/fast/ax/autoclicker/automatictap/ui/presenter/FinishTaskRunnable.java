/*
 * Hands a finished task's result to task.afterRunOnUI, then closes the LoadingDialog2 kept in slot
 * 0 of a one-element array that is shared with ShowDialogRunnable.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class FinishTaskRunnable implements Runnable {
  public final UiCallbackTask task;
  public final Object data;
  public final LoadingDialog2[] dialogHolder;

  public FinishTaskRunnable(
      UiCallbackTask task,
      Object data,
      LoadingDialog2[] dialogHolder
  ) {
    this.task = task;
    this.data = data;
    this.dialogHolder = dialogHolder;
  }

  @Override
  public void run() {
    task.afterRunOnUI(data);
    // The slot is null until ShowDialogRunnable fills it, and a null slot is skipped.
    if (null != dialogHolder[0]) {
      dialogHolder[0].dismiss();
    }
  }
}

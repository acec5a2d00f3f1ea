/*
 * kind 0 runs a UiCallbackTask on the calling thread, then posts afterRunOnUI with the result to
 * the application handler. Any other kind treats the payload as a ScriptMenuPresenter and calls
 * refreshList.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.autoclicker.automatictap.ui.presenter.ScriptMenuPresenter;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object payload;

  public TaskRunnable(Object data, int kind) {
    this.kind = kind;
    this.payload = data;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        final UiCallbackTask task = (UiCallbackTask) payload;
        // The lambda below can capture value because it is assigned once, which makes it
        // effectively final.
        Object value = task.run();
        EasyClickApplication
            .instance
            .handler
            .post(() -> task.afterRunOnUI(value));
        return;
      default:
        ScriptMenuPresenter presenter = (ScriptMenuPresenter) payload;
        presenter.refreshList();
    }
  }
}

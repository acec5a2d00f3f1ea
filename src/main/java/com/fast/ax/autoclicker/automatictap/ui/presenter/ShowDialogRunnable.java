/*
 * Creates a LoadingDialog2 on the application's accessibility service with the given style, stores
 * it in slot 0 of the shared holder so FinishTaskRunnable can dismiss it later, and shows it.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ShowDialogRunnable implements Runnable {
  public final LoadingDialog2[] dialogHolder;
  public final int style;

  public ShowDialogRunnable(LoadingDialog2[] dialogHolder, int style) {
    this.dialogHolder = dialogHolder;
    this.style = style;
  }

  @Override
  public void run() {
    dialogHolder[0] = new LoadingDialog2(
        EasyClickApplication.instance.getAccessibilityService(),
        style);
    // Outside touches are disabled before show(), and BaseWindowDialog reapplies that value in
    // onCreate.
    dialogHolder[0].setCanceledOnTouchOutside(false);
    dialogHolder[0].show();
  }
}

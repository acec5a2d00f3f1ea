/*
 * Creates a SimpleLayoutDialog on the accessibility service, which selects the
 * dialog_only_progress layout. It stores the dialog in slot 0 of the shared holder and shows it
 * with outside touches ignored.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class ShowProgressDialogRunnable implements Runnable {
  public final SimpleLayoutDialog[] dialogHolder;

  public ShowProgressDialogRunnable(SimpleLayoutDialog[] dialogHolder) {
    this.dialogHolder = dialogHolder;
  }

  @Override
  public void run() {
    dialogHolder[0] = new SimpleLayoutDialog(
        EasyClickApplication.instance.getAccessibilityService());
    dialogHolder[0].setCanceledOnTouchOutside(false);
    dialogHolder[0].show();
  }
}

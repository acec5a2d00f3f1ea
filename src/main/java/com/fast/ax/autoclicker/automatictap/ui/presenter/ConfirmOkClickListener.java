/*
 * Click handler for a SettingsSyncTipDialog button that reports which = 0 to a
 * DialogInterface.OnClickListener and then dismisses the dialog, the same as OkClickListener.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;

public final class ConfirmOkClickListener implements View.OnClickListener {
  public final SettingsSyncTipDialog dialog;
  public final DialogInterface.OnClickListener listener;

  public ConfirmOkClickListener(SettingsSyncTipDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // Called with a null dialog and which = 0; dismiss() follows the listener.
    listener.onClick(null, 0);
    dialog.dismiss();
  }
}

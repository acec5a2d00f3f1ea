/*
 * Positive button of a SettingsSyncTipDialog: it reports which = 0 to the listener, then dismisses
 * the dialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;

public final class OkClickListener implements View.OnClickListener {
  public final SettingsSyncTipDialog dialog;
  public final DialogInterface.OnClickListener listener;

  public OkClickListener(SettingsSyncTipDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onClick(null, 0);
    dialog.dismiss();
  }
}

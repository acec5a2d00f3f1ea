/*
 * Negative button of a SettingsSyncTipDialog: it reports which = 1 to the listener, where
 * OkClickListener reports 0, and then dismisses the dialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {
  public final SettingsSyncTipDialog dialog;
  public final DialogInterface.OnClickListener listener;


  public NegativeClickListener(SettingsSyncTipDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onClick(null, 1);
    dialog.dismiss();
  }
}

/*
 * Click handler for a StandardConfirmDialog button: it forwards the click to a
 * DialogInterface.OnClickListener, then closes the dialog through its dismiss().
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
  public final StandardConfirmDialog dialog;
  public final DialogInterface.OnClickListener listener;

  public ConfirmClickListener(StandardConfirmDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // The listener receives a null DialogInterface and which = 0, then dismiss() runs.
    listener.onClick(null, 0);
    dialog.dismiss();
  }
}

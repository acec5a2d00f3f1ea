/*
 * Closes one of four popup types, chosen by kind. For kinds 2 and above, it then notifies the
 * popup's cancel callback if one is set.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.KeyEvent;
import android.view.View;

/**
 * Same dispatch as ScriptDialogActionClickListener, except kind 1 only calls dismiss() and never touches
 * billing.
 */
public final class PopupCancelClickListener implements View.OnClickListener {

  public final KeyEvent.Callback target;

  public final int kind;

  public PopupCancelClickListener(final KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        ((MergeScriptRenameDialog) target).dismiss();
        return;
      case 1:
        ((RestoreConfirmDialog) target).dismiss();
        return;
      case 2:
        final EditPreClickDialog popup = (EditPreClickDialog) target;
        popup.dismiss();
        // dismiss() runs first, so the popup is already closing when onCancel fires; a null
        // callback is skipped.
        if (null != popup.callback) {
          popup.callback.onCancel();
        }
        return;
      default:
        final StopConfigPopupView popupView = (StopConfigPopupView) target;
        popupView.dismiss();
        if (null != popupView.callback) {
          popupView.callback.onCancel();
        }
        return;
    }
  }
}

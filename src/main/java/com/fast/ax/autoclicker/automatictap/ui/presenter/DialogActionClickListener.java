/*
 * Dispatches a button click according to kind. Kind 0 reports which = 1 to a listener and then
 * closes a StandardConfirmDialog. Any other kind opens a MergeScriptRenameDialog on top of a
 * MergeScriptDialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * kind 0 expects a StandardConfirmDialog with a DialogInterface.OnClickListener; other kinds expect a
 * MergeScriptDialog with a TextView.
 */
public final class DialogActionClickListener implements View.OnClickListener {

  public final int kind;

  public final CenterPopupView popupView;

  public final Object data;

  public DialogActionClickListener(CenterPopupView popupView, Object data, int kind) {
    this.kind = kind;
    this.popupView = popupView;
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        final StandardConfirmDialog dialog = (StandardConfirmDialog) popupView;
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) data;
        // which = 1 here, where ConfirmClickListener on the same dialog type passes 0.
        listener.onClick(null, 1);
        dialog.dismiss();
        return;
      default:
        final MergeScriptDialog mergeScriptDialog = (MergeScriptDialog) popupView;
        final TextView clickTips = (TextView) data;
        // A new MergeScriptRenameDialog is built on every click; nothing here prevents repeated
        // popups.
        final BasePopupView confirmDialog
            = new MergeScriptRenameDialog(mergeScriptDialog, mergeScriptDialog.getContext(), clickTips);
        mergeScriptDialog.getActivity();
        // The rename dialog gets the merge dialog, its context and the clickTips TextView, and a
        // fresh PopupInfo is set just before show().
        confirmDialog.popupInfo = new PopupInfo();
        confirmDialog.show();

    }
  }


}

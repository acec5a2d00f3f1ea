/*
 * Handles two buttons, chosen by kind. Kind 0 reports which = 0 to a listener and closes a
 * StandardConfirmDialog. Any other kind reads the ImportScriptDialog's EditText and either warns
 * that it is empty or starts a background import with a progress popup.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * kind 0 expects a StandardConfirmDialog with a DialogInterface.OnClickListener as data. Any other kind
 * expects an ImportScriptDialog with an EditText.
 */
public final class ImportScriptClickListener implements View.OnClickListener {
  public final CenterPopupView popupView;
  public final int kind;
  public final Object data;

  public ImportScriptClickListener(
      CenterPopupView popupView,
      Object data,
      int kind) {
    this.kind = kind;
    this.popupView = popupView;
    this.data = data;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        final StandardConfirmDialog dialog = (StandardConfirmDialog) popupView;
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) data;
        // which = 0 marks this as the positive choice; the dialog closes after the listener
        // returns.
        listener.onClick(null, 0);
        dialog.dismiss();
        return;
      default:
        final ImportScriptDialog dialog2 = (ImportScriptDialog) popupView;
        final EditText url = (EditText) data;
        final String json = url.getText().toString();
        // For example, a blank field shows string_must_not_empty and starts no task, so the import
        // dialog stays open.
        if (null == json || json.isEmpty()) {
          com.google.android.play.core.appupdate.d_2.showToast(
              dialog2.getContext(),
              dialog2.getContext().getString(R.string.string_must_not_empty),
              Toast.LENGTH_SHORT);
        } else {
          final Context context = dialog2.getContext();
          // The raw text goes to ImportScriptTask unchanged, together with the dialog;
          // text_progressing is the message shown while the task runs.
          PopupTaskStarter.startLoadingTask(context, new ImportScriptTask(dialog2, json), R.string.text_progressing);
        }
    }
  }
}

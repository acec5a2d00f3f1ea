/*
 * Handles clicks on one of three dialogs, chosen by kind, with input holding whatever object that
 * kind needs. Kind 0 passes which = 0 to a listener and closes a FaqStandardDialog. Kind 1 pastes
 * the first clipboard item into the import dialog's EditText. Other kinds validate a script name
 * typed in a ScriptEditDialog, then save it and confirm.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fast.ax.autoclicker.automatictap.R;

/**
 * kind 0 expects a FaqStandardDialog, 1 an ImportScriptDialog with an EditText, and others a
 * ScriptEditDialog.
 */
public final class FaqItemClickListener implements View.OnClickListener {

  public final KeyEvent.Callback callback;
  public final Object input;
  public final int kind;

  /**
   * Neither callback nor input is checked here; each kind casts them when clicked, so passing a
   * mismatched pair throws ClassCastException at click time.
   */
  public FaqItemClickListener(final KeyEvent.Callback callback, final Object input, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.input = input;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        final FaqStandardDialog dialog = (FaqStandardDialog) callback;
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) input;
        // Called with a null dialog and which = 0 before dismiss().
        listener.onClick(null, 0);
        dialog.dismiss();
        return;
      case 1:
        final ImportScriptDialog dialog2 = (ImportScriptDialog) callback;
        final EditText url = (EditText) input;
        final ClipboardManager clipboardManager = (ClipboardManager) dialog2.getContext().getSystemService(
            Context.CLIPBOARD_SERVICE);
        // With no clip, or an empty one, the field is left unchanged and d_2.showToast is not called.
        if (clipboardManager.hasPrimaryClip()) {
          final ClipData clipData = clipboardManager.getPrimaryClip();
          // The count check guards getItemAt(0); for example, a clip with zero items skips the
          // paste entirely.
          if (null != clipData && clipData.getItemCount() > 0) {
            final ClipData.Item item = clipData.getItemAt(0);
            // getText() is null for URI or intent items, which clears the field; d_2.showToast still runs.
            url.setText(item.getText());
            com.google.android.play.core.appupdate.d_2.showToast(
                dialog2.getContext(),
                dialog2.getContext().getString(R.string.text_paste_suc),
                Toast.LENGTH_SHORT
            );
          }
        }
        return;
      default:
        final ScriptEditDialog scriptEditDialog = (ScriptEditDialog) this.callback;
        final String scriptName = ((EditText) this.input).getText().toString();
        // An empty name only shows a toast and leaves the dialog open, so the user can retry.
        if (null == scriptName || scriptName.isEmpty()) {
          Context context = scriptEditDialog.context2;
          androidx.datastore.preferences.protobuf.e_2.showToast(
              context,
              R.string.toast_dialog_script_save_name_empty,
              context
          );
        } else {
          // The name is written to the script before dismiss(), and onConfirm runs after it, so
          // the listener sees the new name. ScriptNameClickListener calls onConfirmSecondary at
          // this point instead.
          scriptEditDialog.script.setName(scriptName);
          scriptEditDialog.dismiss();
          if (null != scriptEditDialog.listener) {
            scriptEditDialog.listener.onConfirm();
          }
        }
    }
  }
}

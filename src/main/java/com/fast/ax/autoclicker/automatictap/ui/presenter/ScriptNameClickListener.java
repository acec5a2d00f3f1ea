/*
 * Handles two buttons, chosen by kind. Kind 0 passes which = 1 to a listener and closes a
 * ScriptNameStandardDialog. Any other kind checks the name typed in a ScriptEditDialog: if it is
 * empty, a toast is shown; otherwise the name is saved, the dialog is closed and
 * onConfirmSecondary is called.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;

public final class ScriptNameClickListener implements View.OnClickListener {

  public final KeyEvent.Callback callback;
  public final Object input;
  public final int kind;

  public ScriptNameClickListener(final KeyEvent.Callback callback, final EditText input, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.input = input;
  }

  @Override
  public void onClick(View view) {
    // kind 0 expects a ScriptNameStandardDialog; other kinds expect a ScriptEditDialog whose input holds the
    // name.
    switch (kind) {
      case 0:
        final ScriptNameStandardDialog dialog = (ScriptNameStandardDialog) callback;
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) input;
        // which = 1 is reported first, and the dialog is dismissed afterwards.
        listener.onClick(null, 1);
        dialog.dismiss();
        return;
      default:
        final ScriptEditDialog scriptEditDialog = (ScriptEditDialog) this.callback;
        final String scriptName = ((EditText) input).getText().toString();
        // An empty name only shows a toast, so the dialog stays open for another try.
        if (null == scriptName || scriptName.isEmpty()) {
          Context context = scriptEditDialog.context2;
          androidx.datastore.preferences.protobuf.e_2.showToast(
              context,
              R.string.toast_dialog_script_save_name_empty,
              context
          );
        } else {
          // The name is saved before dismiss(), and the listener is called last.
          // FaqItemClickListener calls onConfirm at this point, and this class calls
          // onConfirmSecondary.
          scriptEditDialog.script.setName(scriptName);
          scriptEditDialog.dismiss();
          if (null != scriptEditDialog.listener) {
            scriptEditDialog.listener.onConfirmSecondary();
          }
        }
    }
  }
}

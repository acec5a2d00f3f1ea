/*
 * Confirms a rename from the dialog: a non-empty name is stored on the merge dialog and shown in
 * the label, and then the dialog closes.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

public final class ScriptNameConfirmListener implements View.OnClickListener {
    public final RenameScriptDialog dialog;
    public final EditText nameInput;
    public final TextView nameLabel;

    public ScriptNameConfirmListener(RenameScriptDialog dialog, EditText nameInput, TextView nameLabel) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
    }

    @Override
    public void onClick(View convertView) {
        RenameScriptDialog dialog = this.dialog;

        String name = this.nameInput.getText().toString();


        // An empty name only shows a toast, so the dialog stays open and the previous name is
        // kept; a name of only spaces passes this check.
        if (name == null || name.isEmpty()) {
            Context context = dialog.context;
            androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.toast_dialog_script_save_name_empty, context);
            return;
        }


        dialog.mergeDialog.scriptName = name;
        this.nameLabel.setText(name);
        dialog.dismiss();
    }
}

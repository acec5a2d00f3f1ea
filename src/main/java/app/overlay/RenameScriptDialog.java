package app.overlay;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Rename prompt opened from MergeScriptDialog2. Confirm gets both the edit box and the merge
 * dialog's name view, so the new name can be shown there.
 */
public final class RenameScriptDialog extends BaseWindowDialog {
    public static final int DEFAULT_FLAG = 0;
    public final MergeScriptDialog2 mergeDialog;
    public final TextView nameView;

    public RenameScriptDialog(MergeScriptDialog2 mergeDialog, Context context, TextView tvScriptName) {
        super(context);
        this.mergeDialog = mergeDialog;
        nameView = tvScriptName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText nameEdit = findViewById(R.id.dialog_script_edit);
        // Prefilled from mergeDialog.scriptName, which the merge dialog sets in its own onCreate.
        nameEdit.setText(mergeDialog.scriptName);
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_cancel), new ActionListener(this, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_save_close), new ActionListener(this, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_script_confirm), new ScriptNameConfirmListener(this, nameEdit, nameView));
    }

    @Override 
    public final int getLayoutId() {
        return R.layout.dialog_script_rename;
    }
}

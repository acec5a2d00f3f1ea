package com.fast.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptCopyDialog;

/**
 * Name dialog for copying a script, prefilled with the current name. Confirm and VIP-confirm both
 * read the same input field. Cancel and close both call dismiss().
 */
class ScriptRenameDialog extends ScriptCopyDialog {
    public final MenuItemClickListener task;

    @Override
    public final void onCreate() {
        final EditText nameInput = findViewById(R.id.dialog_script_edit);
        nameInput.setText(this.task.presenter.script.getName());
        findViewById(R.id.dialog_script_confirm).setOnClickListener(new SaveNameClickListener(this, nameInput));
        findViewById(R.id.dialog_script_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.dialog_script_save_close).setOnClickListener(new SaveCloseClickListener(this));
        findViewById(R.id.tv_dialog_script_confirm_vip).setOnClickListener(new VipConfirmClickListener(this, nameInput));
    }

    public ScriptRenameDialog(MenuItemClickListener menuItemClickListener, Activity activity) {
        super(activity);
        this.task = menuItemClickListener;
    }
}

/*
 * Confirm handler for the rename dialog. A non-empty name from the input is written to the script
 * with the current time as its update time, the scripts are saved through ScriptManager with an
 * adapter refresh task, and the dialog closes. An empty name shows a message and leaves the dialog
 * open.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.google.android.play.core.appupdate.d_2;

public final class ScriptRenameClickListener implements View.OnClickListener {

    private final SearchResultRenameDialog dialog;
    private final EditText nameInput;
    private final EClickScript script;
    private final BaseQuickAdapter adapter;

    public ScriptRenameClickListener(
            SearchResultRenameDialog dialog, EditText nameInput, EClickScript script, BaseQuickAdapter adapter) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        // The owning button listener supplies the activity used both for saving and for the
        // empty-name message.
        SearchResultButtonListener outer = dialog.owner;
        if (name != null && !name.isEmpty()) {
            script.setName(name);
            script.setUpdateTime(System.currentTimeMillis());
            ScriptManager.getInstance().saveBackgroundWithRefresh(outer.activity,
                    new AdapterRefreshRunnable(adapter, 0));
            dialog.dismiss();
        } else {
            AppCompatActivity activity = outer.activity;
            d_2.showToast(activity,
                    activity.getResources().getString(R.string.toast_dialog_script_save_name_empty), Toast.LENGTH_SHORT);
        }
    }

}

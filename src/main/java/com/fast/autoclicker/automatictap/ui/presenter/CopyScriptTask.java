/*
 * Checks a stored token with the server in the background, then copies the presenter's script
 * under a new name, saves it and uploads the copy. run() returns an Integer code, and
 * afterRunOnUI() turns that code into a toast. The task reaches the presenter's activity and
 * script through the rename dialog's task field. VipConfirmClickListener starts it through
 * PopupTaskStarter.startLoadingTask when a token is stored.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.backup.ScriptListStore;
import app.settings.SettingsStore;
import retrofit2.Response;

public final class CopyScriptTask implements UiCallbackTask {
    public final ScriptRenameDialog dialog;
    public final String scriptToken;
    public final String newName;

    public CopyScriptTask(ScriptRenameDialog renameDialog, String scriptToken, String newName) {
        this.dialog = renameDialog;
        this.scriptToken = scriptToken;
        this.newName = newName;
    }

    @Override
    public Object run() {
        // 0 = token valid, 1 = token rejected (404), 2 = request failed
        int result;
        // An HTTP error status or any exception gives code 2, the same as a body code other than
        // 200 or 404, so only a body code of 200 lets the copy go ahead.
        try {
            Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(this.scriptToken).execute();
            if (response.isSuccessful()) {
                CommonResponse common = response.body();
                if (common.getCode() == 200) {
                    result = 0;
                } else if (common.getCode() == 404) {
                    result = 1;
                } else {
                    result = 2;
                }
            } else {
                result = 2;
            }
        } catch (Exception e) {
            result = 2;
        }
        if (result == 1) {
            // Clearing the rejected token means VipConfirmClickListener finds it empty on the next
            // try and copies locally instead of starting this task.
            SettingsStore.putString("terminal.info.token", "");
            return 1;
        }
        if (result == 2) {
            return 2;
        }
        // The copy, rename and save only happen after the token check passes, so codes 1 and 2
        // return before any script is touched.
        EClickScript copy = ScriptManager.getInstance().copy(this.dialog.task.presenter.script);
        copy.setName(this.newName);
        copy.setUpdateTime(System.currentTimeMillis());
        ScriptManager.getInstance().save(this.dialog.task.presenter.activity);
        // Code 4 means the local save was already made but the upload returned false, and
        // afterRunOnUI shows the same failure toast for it as for code 2.
        return ScriptListStore.uploadScript(copy) ? 0 : 4;
    }

    @Override
    public void afterRunOnUI(Object result) {
        int code = (Integer) result;
        if (code == 0) {
            com.google.android.play.core.appupdate.d_2.showToast(this.dialog.task.presenter.activity, this.dialog.task.presenter.activity.getString(R.string.toast_script_save_success), Toast.LENGTH_SHORT);
        } else if (code == 1) {
            com.google.android.play.core.appupdate.d_2.showToast(this.dialog.task.presenter.activity, this.dialog.task.presenter.activity.getString(R.string.token_invalid), Toast.LENGTH_SHORT);
        } else if (code == 2) {
            com.google.android.play.core.appupdate.d_2.showToast(this.dialog.task.presenter.activity, this.dialog.task.presenter.activity.getString(R.string.toast_script_save_fail), Toast.LENGTH_SHORT);
        } else if (code == 4) {
            com.google.android.play.core.appupdate.d_2.showToast(this.dialog.task.presenter.activity, this.dialog.task.presenter.activity.getString(R.string.toast_script_save_fail), Toast.LENGTH_SHORT);
        }
        // The list is refreshed after every code, failures included.
        this.dialog.task.presenter.refreshList();
    }
}

/*
 * Backs up the script list for a device that already holds a server token. run() first checks the
 * token with validToken and maps the reply to one of three states. It then clears the token,
 * reports a failed request, or loads the scripts, backs them up and saves ScriptManager state.
 * Each outcome is posted as a message to the application handler, and afterRunOnUI does nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.List;

import retrofit2.Response;
import app.settings.SettingsStore;
import app.backup.ScriptListStore;

public final class ScriptBackupTask implements UiCallbackTask {
    public final ScriptBackupDialog dialog;
    public final String token;

    public ScriptBackupTask(ScriptBackupDialog dialog, String token) {
        this.dialog = dialog;
        this.token = token;
    }

    @Override
    public Object run() {
        // 0 continue
        // 1 token error
        // 2 request failed
        int state;
        try {
            // execute() blocks until the reply arrives, so run() must stay off the main thread.
            Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token).execute();
            if (response.isSuccessful()) {
                // A 2xx reply with no body makes getCode() throw a NullPointerException, which the
                // broad catch turns into state 2, the same as a network error.
                CommonResponse commonResponse = response.body();
                if (commonResponse.getCode() == 200) {
                    state = 0;
                } else if (commonResponse.getCode() == 404) {
                    state = 1;
                } else {
                    // Any other code in the body, for example 500, is treated as a failed request
                    // rather than a bad token, and the token is kept.
                    state = 2;
                }
            } else {
                state = 2;
            }
        } catch (Exception ex) {
            state = 2;
        }
        if (state == 1) {
            // Only code 404 clears the token. The empty string makes ClickRouter's restore path,
            // when its flag is set, sign in again on the next click.
            SettingsStore.putString("terminal.info.token", "");
            EasyClickApplication.instance.handler.post(() -> {
                com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.requireActivity().getString(R.string.token_invalid), Toast.LENGTH_SHORT);
            });
        } else if (state == 2) {
            EasyClickApplication.instance.handler.post(() -> {
                // The request-failure message is the only one in this task passed with
                // LENGTH_LONG.
                com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.requireActivity().getString(R.string.script_backup_fail), Toast.LENGTH_LONG);
            });
        } else {
            // From here the steps match the tail of BackupCallback's login task. A null list
            // aborts with the generic error; otherwise the ScriptManager save follows backup
            // whatever it returned.
            List data = ScriptListStore.loadScripts();
            if (data == null) {
                EasyClickApplication.instance.handler.post(() -> {
                    com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.requireActivity().getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
                });
                return null;
            }
            boolean r = ScriptListStore.backup(data);
            ScriptManager.getInstance().save(dialog.fragment.requireActivity());
            if (r) {
                EasyClickApplication.instance.handler.post(() -> {
                    com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.getString(R.string.script_backup_suc), Toast.LENGTH_SHORT);
                });
            } else {
                EasyClickApplication.instance.handler.post(() -> {
                    com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.getString(R.string.script_backup_fail), Toast.LENGTH_SHORT);
                });
            }
        }
        return null;
    }

    @Override
    public void afterRunOnUI(Object obj) {
    }
}

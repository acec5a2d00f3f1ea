/*
 * Checks a saved token with the server, then restores scripts. Body code 200 proceeds, and code
 * 404 clears the stored token and reports it invalid. Any other code, an unsuccessful HTTP status
 * or an exception reports restore failure. On the proceeding path it loads the script list, passes
 * it to ScriptListStore.restore, saves the ScriptManager state and posts a success or failure
 * toast. All messages go through the application handler; afterRunOnUI does nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.backup.ScriptListStore;
import app.settings.SettingsStore;

import java.util.List;

import retrofit2.Response;

public final class ValidateRestoreTask implements UiCallbackTask {
    public final String token;
    public final BackupActivity activity;

    public ValidateRestoreTask(BackupActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void afterRunOnUI(Object result) {

    }

    @Override
    public Object run() {
        // errorType 0 means go on, 1 means the token was rejected, and 2 means every other
        // failure.
        int errorType = 0;
        try {
            Response<CommonResponse> response =
                    RetroManager.getInstance().getApiService().validToken(token).execute();
            // A non-successful HTTP status ends as type 2, like a thrown exception.
            if (response.isSuccessful()) {
                CommonResponse res = response.body();
                // The code inside the body is checked, not the HTTP status. For example, HTTP 200
                // carrying body code 404 yields type 1, and body code 403 yields type 2.
                if (res.getCode() == 200) {
                    errorType = 0;
                } else if (res.getCode() == 404) {
                    errorType = 1;
                } else {
                    errorType = 2;
                }
            } else {
                errorType = 2;
            }
        } catch (Exception ex) {
            errorType = 2;
        }
        if (errorType == 1) {
            // Replaces the refused token, so the stored value is no longer the one the server
            // refused.
            SettingsStore.putString("terminal.info.token", "");
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    String message = activity.getString(R.string.token_invalid);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
                }
            });
            // A rejected token ends the task with only the invalid-token message.
            return null;
        }
        if (errorType == 2) {
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Failing validation shows the restore-failure message.
                    String message = activity.getString(R.string.script_restore_fail);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_LONG);
                }
            });
            return null;
        }

        // Reached only when validation returned body code 200.
        final List scriptToRestore = ScriptListStore.loadScripts();
        // When loading yields null, the generic error is shown and restore and save are skipped.
        if (scriptToRestore == null) {
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    String message = activity.getString(R.string.feed_back_error_3);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
                }
            });
            return null;
        }
        boolean ok = ScriptListStore.restore(scriptToRestore);
        // Saved on both restore outcomes; only the message differs.
        ScriptManager.getInstance().save(activity);
        if (ok) {
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    String message = activity.getString(R.string.script_restore_suc);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
                }
            });
        } else {
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    String message = activity.getString(R.string.script_restore_fail);
                    // Failure uses LENGTH_LONG and success uses LENGTH_SHORT.
                    com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_LONG);
                }
            });
        }
        return null;
    }
}

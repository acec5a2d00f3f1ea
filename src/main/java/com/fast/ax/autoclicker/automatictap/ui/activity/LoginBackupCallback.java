/*
 * After sign-in yields a uid, stores it and runs a loading task. The task logs in with the uid and
 * device name, saves the returned token, loads the script list, backs it up, saves the
 * ScriptManager state and reports the outcome by toast. The task is started through
 * PopupTaskStarter with a backup progress text. Every toast is posted to the application handler
 * instead of shown directly. showError is the shared fallback for a failed login, a rejected
 * response or a network error.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.LoginModel;
import com.fast.ax.autoclicker.automatictap.api.LoginResponse;
import com.fast.ax.autoclicker.automatictap.api.LoginVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import auth.AuthCallback;
import app.backup.ScriptListStore;
import app.settings.SettingsStore;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class LoginBackupCallback implements AuthCallback {
    public final BackupActivity activity;

    public LoginBackupCallback(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(String uid) {
        // The uid is stored before the network call, so it is kept even if login later fails.
        SettingsStore.putString("terminal.info.user", uid);
        // afterRunOnUI is empty because all user feedback is posted from run() itself.
        UiCallbackTask task = new UiCallbackTask() {
            @Override
            public void afterRunOnUI(Object result) {
            }

            @Override
            public Object run() {
                LoginVO loginVO = new LoginVO();
                loginVO.setUid(uid);
                // The login request carries only the uid and the device name.
                loginVO.setDeviceModel(DeviceInfo.getDeviceName());
                try {
                    Response<LoginResponse> response =
                            RetroManager.getInstance().getApiService().login(loginVO).execute();
                    if (response.isSuccessful()) {
                        LoginResponse lr = response.body();
                        LoginModel model = lr != null ? lr.getObj() : null;
                        // A non-successful HTTP status, a missing model or token, or an IOException
                        // shows the generic error.
                        if (model != null && model.getToken() != null) {
                            // The token is saved before the backup is tried. ValidateBackupTask
                            // clears this same key when the server answers with code 404.
                            SettingsStore.putString("terminal.info.token", model.getToken());
                            List scripts = ScriptListStore.loadScripts();
                            // A null list means loading failed. The generic error is shown, and
                            // neither backup nor save happens.
                            if (scripts == null) {
                                EasyClickApplication.instance.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String message = activity.getString(R.string.feed_back_error_3);
                                        com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
                                    }
                                });
                                return null;
                            }
                            boolean ok = ScriptListStore.backup(scripts);
                            // The manager is saved whether or not the backup succeeded; only the
                            // toast differs.
                            ScriptManager.getInstance().save(activity);
                            if (ok) {
                                EasyClickApplication.instance.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String message = activity.getString(R.string.script_backup_suc);
                                        com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
                                    }
                                });
                            } else {
                                EasyClickApplication.instance.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String message = activity.getString(R.string.script_backup_fail);
                                        // Failure uses LENGTH_LONG and success uses LENGTH_SHORT.
                                        com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_LONG);
                                    }
                                });
                            }
                            // Returning here means the showError call below runs only on the
                            // failure paths.
                            return null;
                        }
                    }
                    // This is reached for a non-successful status, a null body, a null model or a
                    // null token.
                    LoginBackupCallback.this.showError();
                } catch (IOException e) {
                    // Only IOException is caught here; other runtime exceptions leave run()
                    // uncaught.
                    e.printStackTrace();
                    LoginBackupCallback.this.showError();
                }
                return null;
            }
        };
        // The anonymous task captures uid from this call, so each sign-in gets its own task.
        PopupTaskStarter.startLoadingTask(activity, task, R.string.text_backup_progress);
    }

    @Override
    public void showError() {
        // Posts to the application's handler instead of toasting directly, so callers on any
        // thread go through that handler's looper.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                String message = activity.getString(R.string.feed_back_error_3);
                com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
            }
        });
    }
}

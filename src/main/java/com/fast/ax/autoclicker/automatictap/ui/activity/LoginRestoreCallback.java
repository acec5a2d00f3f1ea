/*
 * After sign-in yields a uid, stores it and runs a loading task. The task logs in with the uid and
 * device name, saves the returned token, loads the script list, passes it to
 * ScriptListStore.restore, saves the ScriptManager state and reports the outcome by toast. The
 * task starts through PopupTaskStarter with a restore progress text. All toasts are posted to the
 * application handler. showError is the shared fallback for a failed login or a network error.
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

public final class LoginRestoreCallback implements AuthCallback {
    public final BackupActivity activity;

    public LoginRestoreCallback(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthorized(String uid) {
        // The uid is written before the login call, so it stays stored even when the server
        // rejects it.
        SettingsStore.putString("terminal.info.user", uid);
        // afterRunOnUI does nothing; run() posts every message itself.
        UiCallbackTask task = new UiCallbackTask() {
            @Override
            public void afterRunOnUI(Object result) {
            }

            @Override
            public Object run() {
                LoginVO loginVO = new LoginVO();
                loginVO.setUid(uid);
                // The request body holds just the uid and the device name.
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
                            // The token is stored before the restore is attempted.
                            // ValidateRestoreTask wipes this key when validation returns code 404.
                            SettingsStore.putString("terminal.info.token", model.getToken());
                            List scripts = ScriptListStore.loadScripts();
                            // A null list counts as a load failure. The generic error toast is
                            // shown, and restore and save are both skipped.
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
                            boolean ok = ScriptListStore.restore(scripts);
                            // Saving happens on both restore outcomes; only the message changes.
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
                                        // The failure toast is long and the success toast is
                                        // short.
                                        com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_LONG);
                                    }
                                });
                            }
                            // The early return keeps showError below limited to the failure paths.
                            return null;
                        }
                    }
                    // This is reached when the HTTP status is unsuccessful or the body, model or
                    // token is null.
                    LoginRestoreCallback.this.showError();
                } catch (IOException e) {
                    // Only IOException is handled; any other exception propagates out of run().
                    e.printStackTrace();
                    LoginRestoreCallback.this.showError();
                }
                return null;
            }
        };
        // Each call builds a fresh task that captures this uid.
        PopupTaskStarter.startLoadingTask(activity, task, R.string.text_restore_progress);
    }

    @Override
    public void showError() {
        // Goes through the application handler so that callers on any thread post the toast to its
        // looper.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                String message = activity.getString(R.string.feed_back_error_3);
                com.google.android.play.core.appupdate.d_2.showToast(activity, message, Toast.LENGTH_SHORT);
            }
        });
    }
}

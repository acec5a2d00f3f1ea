/*
 * Restores the script list after authorization, the path ClickRouter takes when no server token is
 * stored. onAuthorized saves the authorized id and starts RestoreLoginTask under the restore
 * progress popup. The task's run() logs in with the id and device name, stores the returned token,
 * loads the list from ScriptListStore, passes it to restore and saves ScriptManager state.
 * Outcomes are posted to the application handler as one of three nested Runnables, and the success
 * and failure ones refresh the fragment's script list first.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.LoginModel;
import com.fast.ax.autoclicker.automatictap.api.LoginResponse;
import com.fast.ax.autoclicker.automatictap.api.LoginVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.io.IOException;
import java.util.List;

import auth.AuthCallback;
import retrofit2.Response;
import app.settings.SettingsStore;
import app.backup.ScriptListStore;

/**
 * Keeps the restore dialog to reach its fragment, which supplies the activity, the strings and
 * refreshScripts().
 */
public final class ScriptRestoreCallback implements AuthCallback {
    public final ScriptRestoreDialog dialog;

    public ScriptRestoreCallback(ScriptRestoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAuthorized(String token) {
        // The id is saved before the login, so it stays stored if the login fails.
        SettingsStore.putString("terminal.info.user", token);
        PopupTaskStarter.startLoadingTask(dialog.fragment.requireActivity(), new RestoreLoginTask(this, token), R.string.text_restore_progress);
    }

    @Override
    public void showError() {
        // Reports an authorization failure through the same handler the task uses, with the same
        // generic string as RestoreErrorRunnable.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                com.google.android.play.core.appupdate.d_2.showToast(dialog.fragment.requireActivity(), dialog.fragment.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * run() does blocking network and storage work, because execute() waits for the server, so the
     * task must run off the main thread. Its results reach the UI only through the posted
     * Runnables.
     */
    private final class RestoreLoginTask implements UiCallbackTask {
        private final ScriptRestoreCallback callback;
        private final String token;

        public RestoreLoginTask(ScriptRestoreCallback callback, String token) {
            this.callback = callback;
            this.token = token;
        }

        @Override
        public Object run() {
            LoginVO vo = new LoginVO();
            vo.setUid(token);
            vo.setDeviceModel(DeviceInfo.getDeviceName());
            try {
                Response<LoginResponse> response = RetroManager.getInstance().getApiService().login(vo).execute();
                // A non-2xx response, a body with no model or no token, or an IOException shows the
                // generic error message.
                if (response.isSuccessful()) {
                    LoginResponse body = response.body();
                    LoginModel model = body != null ? body.getObj() : null;
                    if (model != null && model.getToken() != null) {
                        // Storing the token here means the next restore click in ClickRouter skips
                        // sign-in and goes to ScriptRestoreTask, even if the restore below fails.
                        SettingsStore.putString("terminal.info.token", model.getToken());
                        List data = ScriptListStore.loadScripts();
                        // A null list aborts with the generic error before restore or the
                        // ScriptManager save, and the fragment is not refreshed.
                        if (data == null) {
                            EasyClickApplication.instance.handler.post(new RestoreErrorRunnable(this));
                            return null;
                        }
                        boolean r = ScriptListStore.restore(data);
                        // The ScriptManager save runs after restore whether it returned true or
                        // false.
                        ScriptManager.getInstance().save(this.callback.dialog.fragment.requireActivity());
                        if (r) {
                            EasyClickApplication.instance.handler.post(new RestoreSuccessRunnable(this));
                        } else {
                            EasyClickApplication.instance.handler.post(new RestoreFailRunnable(this));
                        }
                        // This return skips the fallback error post, so a successful login leads
                        // to one posted message.
                        return null;
                    }
                }
                EasyClickApplication.instance.handler.post(new RestoreErrorRunnable(this));
            } catch (IOException ex) {
                ex.printStackTrace();
                EasyClickApplication.instance.handler.post(new RestoreErrorRunnable(this));
            }
            return null;
        }

        /**
         * Empty, because results are posted from run(), which returns null.
         */
        @Override
        public void afterRunOnUI(Object obj) {
        }

        private final class RestoreSuccessRunnable implements Runnable {
            private final RestoreLoginTask loginTask;

            public RestoreSuccessRunnable(RestoreLoginTask loginTask) {
                this.loginTask = loginTask;
            }
            @Override
            public void run() {
                // Both the success and failure runnables call refreshScripts() on the fragment before the
                // message. The load-error runnable does not.
                loginTask.callback.dialog.fragment.refreshScripts();
                com.google.android.play.core.appupdate.d_2.showToast(loginTask.callback.dialog.fragment.requireActivity(), loginTask.callback.dialog.fragment.getString(
                    R.string.script_restore_suc), Toast.LENGTH_SHORT);
            }
        }

        private final class RestoreFailRunnable implements Runnable {
            private final RestoreLoginTask loginTask;

            public RestoreFailRunnable(RestoreLoginTask loginTask) {
                this.loginTask = loginTask;
            }
            @Override
            public void run() {
                loginTask.callback.dialog.fragment.refreshScripts();
                com.google.android.play.core.appupdate.d_2.showToast(loginTask.callback.dialog.fragment.requireActivity(), loginTask.callback.dialog.fragment.getString(
                    R.string.script_restore_fail), Toast.LENGTH_SHORT);
            }
        }

        /**
         * Covers a null list, a failed or empty login reply and an IOException. Unlike the other
         * two Runnables it does not refresh the script list.
         */
        private final class RestoreErrorRunnable implements Runnable {
            private final RestoreLoginTask loginTask;

            public RestoreErrorRunnable(RestoreLoginTask loginTask) {
                this.loginTask = loginTask;
            }
            @Override
            public void run() {
                com.google.android.play.core.appupdate.d_2.showToast(loginTask.callback.dialog.fragment.requireActivity(), loginTask.callback.dialog.fragment.requireActivity().getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
            }
        }
    }
}

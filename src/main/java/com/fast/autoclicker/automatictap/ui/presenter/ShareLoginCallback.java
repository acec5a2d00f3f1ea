/*
 * Runs after a sign-in attempt made before sharing a script. On success it stores the user id and
 * starts a loading task. That task logs in with the id and the device name, stores the returned
 * token and turns the presenter's script into a share code. On the UI thread it then opens a
 * ShareScriptDialog with that code. A failed sign-in, a failed login and a missing code all end in
 * the same error toast.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.LoginModel;
import com.fast.ax.autoclicker.automatictap.api.LoginResponse;
import com.fast.ax.autoclicker.automatictap.api.LoginVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ShareScriptDialog;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.XPopup;

import app.backup.ScriptListStore;
import auth.AuthCallback;

import java.io.IOException;

import retrofit2.Response;

public final class ShareLoginCallback implements AuthCallback {
    public final MenuItemClickListener task;

    public ShareLoginCallback(MenuItemClickListener menuItemClickListener) {
        this.task = menuItemClickListener;
    }

    @Override
    public final void onAuthorized(final String uid) {
        // The uid is stored before the network login, so it stays saved even if the login below
        // fails.
        SettingsStore.putString("terminal.info.user", uid);
        PopupTaskStarter.startLoadingTask(this.task.presenter.activity, new UiCallbackTask() {
            @Override
            public Object run() {
                LoginVO vo = new LoginVO();
                vo.setUid(uid);
                vo.setDeviceModel(DeviceInfo.getDeviceName());
                try {
                    Response<LoginResponse> response = RetroManager.getInstance().getApiService().login(vo).execute();
                    if (response.isSuccessful()) {
                        LoginModel model = response.body().getObj();
                        // A failed status, a missing obj or a missing token all fall through to
                        // return null, and the stored token is only overwritten when a new one
                        // arrives.
                        if (model != null && model.getToken() != null) {
                            SettingsStore.putString("terminal.info.token", model.getToken());
                            // A share code is only made after a successful login that returned a
                            // token.
                            return ScriptListStore.toShareCode(ShareLoginCallback.this.task.presenter.script);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void afterRunOnUI(Object result) {
                String scriptToken = (String) result;
                // Null stands for every failed path in run(), and an empty code is treated the
                // same way.
                if (scriptToken == null || scriptToken.isEmpty()) {
                    com.google.android.play.core.appupdate.d_2.showToast(ShareLoginCallback.this.task.presenter.activity, ShareLoginCallback.this.task.presenter.activity.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
                    return;
                }
                new XPopup.Builder(ShareLoginCallback.this.task.presenter.activity).asCustom(new ShareScriptDialog(ShareLoginCallback.this.task.presenter.activity, ShareLoginCallback.this.task.presenter.script, scriptToken)).show();
            }
        }, R.string.text_progressing);
    }

    @Override
    public final void showError() {
        // The toast is posted through the application's handler instead of being shown directly in
        // the caller's thread.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                com.google.android.play.core.appupdate.d_2.showToast(ShareLoginCallback.this.task.presenter.activity, ShareLoginCallback.this.task.presenter.activity.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
            }
        });
    }
}

/*
 * Completes sign-in for the backup screen. After authorization it stores the user id. It then
 * sends the id with the device name to the login endpoint inside a loading task and keeps the
 * returned token. The user sees a success or failure toast. Errors from the auth step are reported
 * through a toast posted to the app's handler.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.LoginModel;
import com.fast.ax.autoclicker.automatictap.api.LoginResponse;
import com.fast.ax.autoclicker.automatictap.api.LoginVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.io.IOException;

import auth.AuthCallback;
import retrofit2.Response;
import app.settings.SettingsStore;

public final class LoginCallback implements AuthCallback {

	public final BackupActivity activity;

	public LoginCallback(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showError() {
		// Posting to the application handler lets this be called from any thread, while the toast
		// is built on the handler's thread.
		EasyClickApplication.instance.handler
				.post(new Runnable() {
					@Override
					public final void run() {
						com.google.android.play.core.appupdate.d_2.showToast(activity,
								activity.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
					}
				});
	}

	@Override
	public final void onAuthorized(final String uid) {
		// The uid is saved before the request, so it stays stored even when the login fails.
		SettingsStore.putString("terminal.info.user", uid);
		UiCallbackTask task = new UiCallbackTask() {
			@Override
			public final Object run() {
				boolean success = false;
				LoginVO loginVO = new LoginVO();
				loginVO.setUid(uid);
				loginVO.setDeviceModel(DeviceInfo.getDeviceName());
				try {
					Response<LoginResponse> response =
							RetroManager.getInstance().getApiService().login(loginVO).execute();
					if (response.isSuccessful()) {
						LoginModel loginResponse = response.body().getObj();
						// success stays false in four cases: a non-2xx status, a null result
						// object, a null token, or an IOException. A token is stored only when it
						// is present.
						if (loginResponse != null && loginResponse.getToken() != null) {
							SettingsStore.putString("terminal.info.token", loginResponse.getToken());
							success = true;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return success;
			}

			@Override
			public final void afterRunOnUI(Object result) {
				// run() always returns a boxed boolean, so this cast holds.
				boolean success = (Boolean) result;
				if (success) {
					com.google.android.play.core.appupdate.d_2.showToast(activity,
							activity.getString(R.string.text_login_suc), Toast.LENGTH_SHORT);
				} else {
					com.google.android.play.core.appupdate.d_2.showToast(activity,
							activity.getString(R.string.text_login_fail), Toast.LENGTH_SHORT);
				}
			}
		};
		PopupTaskStarter.startLoadingTask(activity, task, R.string.text_login_progress);
	}
}

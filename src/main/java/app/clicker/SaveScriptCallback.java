/*
 * Picks how a confirmed script save runs, based on two stored settings. When the
 * "terminal.info.vv" flag is off, or it is on but no token is stored, the save runs as a
 * SaveScriptTask and the accessibility service is told which of the two cases applied. Otherwise a
 * background task saves locally, validates the token over the network and only then uploads the
 * script. The secondary action always starts a SaveScriptTask with false as its second argument.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

import app.backup.ScriptListStore;

import app.settings.SettingsStore;

import app.control.CompleteCallback;

import retrofit2.Response;

public final class SaveScriptCallback implements app.callback.ConfirmCallback {
	/**
	 * Passed to every SaveScriptTask; the only constructor sets it to false.
	 */
	public final boolean closeAfter;
	public final ControllerHost dialog;

	@Override
	public final void onConfirm() {
		if (!SettingsStore.getBoolean("terminal.info.vv")) {
			final ControllerHost popupDialog = this.dialog;
			com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter.startBackgroundTask(new SaveScriptTask(popupDialog, true, this.closeAfter));
			EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
			return;
		}

		String token = SettingsStore.getString("terminal.info.token");
		// A null or empty token sends the flow to the branch that reports a save without login.
		boolean isTokenValid = token != null && !token.isEmpty();
		if (isTokenValid) {
			com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter.startBackupTask(new com.fast.ax.autoclicker.automatictap.util.UiCallbackTask() {
				@Override
				public final void afterRunOnUI(Object obj) {
					// Maps the codes returned by run: 0 shows success, 1 an invalid token, 2 and 4
					// a save failure; any other value shows nothing.
					int fetch = (Integer) obj;
					if (fetch == 0) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToastRes(SaveScriptCallback.this.dialog.context, R.string.toast_script_save_success);
					} else if (fetch == 1) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToastRes(SaveScriptCallback.this.dialog.context, R.string.token_invalid);
					} else if (fetch == 2) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToastRes(SaveScriptCallback.this.dialog.context, R.string.toast_script_save_fail);
					} else if (fetch == 4) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToastRes(SaveScriptCallback.this.dialog.context, R.string.toast_script_save_fail);
					}
				}

				@Override
				public final Object run() {
					ScriptManager instance = ScriptManager.getInstance();
					SaveScriptCallback saveScriptCallback = SaveScriptCallback.this;
					// The current script is copied into savedScript, added and saved locally
					// before the token check, so it stays on the device even when the check or
					// upload fails.
					EClickScript copyNoAdd = instance.copyNoAdd(saveScriptCallback.dialog.currentScript);
					ScriptManager instance2 = ScriptManager.getInstance();
					SaveScriptCallback saveScriptCallback2 = SaveScriptCallback.this;

					final ControllerHost baseScriptPopupDialog = saveScriptCallback2.dialog;
					baseScriptPopupDialog.savedScript = instance2.fillScript(baseScriptPopupDialog.savedScript, copyNoAdd);
					ScriptManager.getInstance().addScript(saveScriptCallback2.dialog.savedScript);
					ScriptManager.getInstance().save(saveScriptCallback2.dialog.context);

					final String token2 = token;
					// 0: token accepted, 1: token unknown, 2: request failed
					int i = 2;
					try {
						final Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token2).execute();
						// A non-successful HTTP reply leaves i at 2, the same as an exception;
						// only a body code of 200 or 404 moves it to 0 or 1.
						if (response.isSuccessful()) {
							CommonResponse tokenCmp = response.body();
							if (tokenCmp.getCode() == 200) {
								i = 0;
							} else {
								if (tokenCmp.getCode() == 404) {
									i = 1;
								} else {
									i = 2;
								}
							}
						}
					} catch (Exception unused) {
						i = 2;
					}
					// completeCallback runs once on each path: here for codes 1 and 2, or after
					// the upload for code 0.
					if (i != 0 && saveScriptCallback2.dialog.completeCallback != null) {
						saveScriptCallback2.dialog.completeCallback.onComplete();
					}
					if (i == 1) {
						return 1;
					}
					if (i == 2) {
						return 2;
					}
					final ControllerHost baseScriptPopupDialog2 = saveScriptCallback2.dialog;
					// The upload result picks the final code: true gives 0, false gives 4.
					boolean addScript = ScriptListStore.uploadScript(baseScriptPopupDialog2.savedScript);
					final CompleteCallback completeCallback = baseScriptPopupDialog2.completeCallback;
					if (completeCallback != null) {
						completeCallback.onComplete();
					}
					if (addScript) {
						return 0;
					}
					return 4;
				}
			});
		} else {
			final ControllerHost baseScriptPopupDialog = this.dialog;
			com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter.startBackgroundTask(new SaveScriptTask(baseScriptPopupDialog, true, this.closeAfter));
			EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
		}
	}

	@Override
	public final void onConfirmSecondary() {
		// Starts the same SaveScriptTask as the non-token branches but with false, and skips the
		// settings checks.
		final ControllerHost baseScriptPopupDialog = this.dialog;
		com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter.startBackgroundTask(new SaveScriptTask(baseScriptPopupDialog, false, this.closeAfter));
	}

	@Override
	public final void onCancel() {
	}

	public SaveScriptCallback(final ControllerHost baseScriptPopupDialog) {
		this.dialog = baseScriptPopupDialog;
		this.closeAfter = false;
	}
}

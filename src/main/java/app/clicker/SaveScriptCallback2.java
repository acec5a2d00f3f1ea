/*
 * Confirmation handler for saving a ScriptPlayer's script. When the terminal.info.vv setting is
 * false, or the stored token is null or empty, it queues SaveAndRunScriptTask and tells the
 * accessibility service which case applied. With the setting true and a non-empty token, a
 * background task saves locally, validates the token over the network and uploads on success; the
 * UI step turns its integer result into a toast. onConfirmSecondary queues the save task with
 * false in place of true, and onCancel does nothing.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.settings.SettingsStore;
import app.backup.ScriptListStore;
import app.callback.ConfirmCallback;

import retrofit2.Response;

public final class SaveScriptCallback2 implements ConfirmCallback {
    public final ScriptPlayer host;
    public final boolean flag;

    public SaveScriptCallback2(ScriptPlayer host) {
        this.host = host;
        // flag is fixed false by the only constructor, so every SaveAndRunScriptTask built here
        // gets false as its third argument.
        this.flag = false;
    }

    @Override
    public void onConfirm() {
        if (!SettingsStore.getBoolean("terminal.info.vv")) {
            ScriptPlayer host = this.host;
            PopupTaskStarter.startBackgroundTask(new SaveAndRunScriptTask(host, true, this.flag));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
        } else {
            String token = SettingsStore.getString("terminal.info.token");
            if (token != null) {
                if (!token.isEmpty()) {
                    PopupTaskStarter.startBackupTask(new UiCallbackTask() {
                        // Results map as 0 to the success toast, 1 to the invalid-token toast, 2
                        // and 4 to the failure toast; run never returns 3, and any other value
                        // shows nothing.
                        public void afterRunOnUI(Object obj) {
                            Integer result = (Integer)obj;
                            if (result == 0) {
                                ToastDialogManager.showToastRes(host.context, R.string.toast_script_save_success);
                            } else if (result == 1) {
                                ToastDialogManager.showToastRes(host.context, R.string.token_invalid);
                            } else if (result == 2) {
                                ToastDialogManager.showToastRes(host.context, R.string.toast_script_save_fail);
                            } else if (result == 4) {
                                ToastDialogManager.showToastRes(host.context, R.string.toast_script_save_fail);
                            }
                        }

                        public Object run() {
                            // The local save comes first: the current script is copied, merged
                            // into editingScript, added and saved before validation, so it
                            // persists even if the token check or upload fails.
                            EClickScript copy = ScriptManager.getInstance().copyNoAdd(host.currentScript);
                            host.editingScript = ScriptManager.getInstance().fillScript(host.editingScript, copy);
                            ScriptManager.getInstance().addScript(host.editingScript);
                            ScriptManager.getInstance().save(host.context);
                            String tokenValue = token;
                            // Starts at 2 so an unsuccessful HTTP response, a code other than 200
                            // or 404, or any exception all end as failure. execute runs the
                            // Retrofit call synchronously on this background thread.
                            int status_validToken = 2;

                            try {
                                Response<CommonResponse> validToken = RetroManager.getInstance().getApiService().validToken(tokenValue).execute();
                                if (validToken.isSuccessful()) {
                                    CommonResponse value = validToken.body();
                                    if (value.getCode() == 200) {
                                        status_validToken = 0;
                                    } else if (value.getCode() == 404) {
                                        status_validToken = 1;
                                    }
                                }
                            } catch (Exception ignore) { }

                            // listener.onComplete runs once on every path through run: here for
                            // statuses 1 and 2, and after the upload for status 0.
                            if (status_validToken != 0 && host.listener != null) {
                                host.listener.onComplete();
                            }
                            if (status_validToken == 1) { // 1: '/validToken and Token invaild'
                                return 1;
                            }
                            else if (status_validToken == 2) { // 2 /validToken failure
                                return 2;
                            }
                            else {
                                boolean addScriptStatus = ScriptListStore.uploadScript(host.editingScript);
                                if (host.listener != null) {
                                    host.listener.onComplete();
                                }
                                // For example, a valid token with a failed upload returns 4 and
                                // shows the save-fail toast.
                                return addScriptStatus ? 0 : 4; // '4': addScript failure
                            }

                        }
                    });
                    return;
                }
            }
            // Reached with a null or empty token: the same save task as the setting-false path
            // runs, but the service is told the save happened without login.
            ScriptPlayer host = this.host;
            PopupTaskStarter.startBackgroundTask(new SaveAndRunScriptTask(host, true, this.flag));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
        }
    }

    @Override public void onConfirmSecondary() {
        ScriptPlayer host = this.host;
        PopupTaskStarter.startBackgroundTask(new SaveAndRunScriptTask(host, false, this.flag));
    }

    @Override public void onCancel() {}

}

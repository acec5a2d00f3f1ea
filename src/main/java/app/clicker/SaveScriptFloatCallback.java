/*
 * Confirmation handler for saving the script edited from the single float panel, passed to
 * ScriptEditDialog by FloatClickHandler's edit button. If the terminal.info.vv setting is false,
 * or the token is null or empty, it queues SaveScriptTask2 and reports which case applied to the
 * accessibility service. Otherwise a background task saves locally, validates the token, uploads
 * on success and returns an integer the UI step shows as a toast. onConfirmSecondary queues
 * SaveScriptTask2 with false; onCancel does nothing.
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

public final class SaveScriptFloatCallback implements ConfirmCallback {
    public final SingleFloatController state;
    public final boolean flag;

    public SaveScriptFloatCallback(SingleFloatController state) {
        this.state = state;
        // The only constructor fixes flag at false, so each SaveScriptTask2 created here receives
        // false as its last argument.
        this.flag = false;
    }

    @Override
    public void onConfirm() {
        if (!SettingsStore.getBoolean("terminal.info.vv")) {
            SingleFloatController state = this.state;
            PopupTaskStarter.startBackgroundTask(new SaveScriptTask2(state, true, this.flag));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
        } else {
            String token = SettingsStore.getString("terminal.info.token");
            if (token != null) {
                if (!token.isEmpty()) {
                    PopupTaskStarter.startBackupTask(new UiCallbackTask() {
                        // 0 shows the success toast, 1 the invalid-token toast, and 2 or 4 the
                        // failure toast; 3 is never produced by run, and other values show
                        // nothing.
                        public void afterRunOnUI(Object obj) {
                            Integer result = (Integer)obj;
                            if (result == 0) {
                                ToastDialogManager.showToastRes(state.context, R.string.toast_script_save_success);
                            } else if (result == 1) {
                                ToastDialogManager.showToastRes(state.context, R.string.token_invalid);
                            } else if (result == 2) {
                                ToastDialogManager.showToastRes(state.context, R.string.toast_script_save_fail);
                            } else if (result == 4) {
                                ToastDialogManager.showToastRes(state.context, R.string.toast_script_save_fail);
                            }
                        }
                        
                        public Object run() {
                            // originalScript is refilled from a copy of currentScript, added and
                            // saved locally before any network call, so the local copy survives a
                            // failed check or upload.
                            EClickScript copy = ScriptManager.getInstance().copyNoAdd(state.currentScript);
                            state.originalScript = ScriptManager.getInstance().fillScript(state.originalScript, copy);
                            ScriptManager.getInstance().addScript(state.originalScript);
                            ScriptManager.getInstance().save(state.context);

                            // Defaults to 2, so a failed HTTP response, a code other than 200 or
                            // 404, or a thrown exception all count as failure; the synchronous
                            // execute blocks only this background thread.
                            int status_validToken = 2;
                            try {
                                Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token).execute();
                                if (response.isSuccessful()) {
                                    CommonResponse commonResponse = response.body();
                                    int responseCode = commonResponse.getCode();
                                    if (responseCode == 200) {
                                        status_validToken = 0;
                                    } else if (responseCode == 404) {
                                        status_validToken = 1;
                                    }
                                }
                            } catch (Exception ignore) { }

                            // callback.onComplete fires exactly once per run: here when the status
                            // is 1 or 2, and after the upload when it is 0.
                            if (status_validToken != 0 && state.callback != null) {
                                state.callback.onComplete();
                            }
                            if (status_validToken == 1) { // 1: '/validToken and Token invaild'
                                return 1;
                            }
                            else if (status_validToken == 2) { // 2 /validToken failure
                                return 2;
                            }
                            else {
                                boolean addScriptStatus = ScriptListStore.uploadScript(state.originalScript);
                                if (state.callback != null) {
                                    state.callback.onComplete();
                                }
                                // For example, code 200 followed by a rejected upload yields 4,
                                // giving the same failure toast as status 2.
                                return addScriptStatus ? 0 : 4; // '4': addScript failure
                            }
                        }
                    });
                    return;
                }
            }
            // A null or empty token lands here and saves like the setting-false path, but notifies
            // the service of a save without login.
            SingleFloatController controller = this.state;
            PopupTaskStarter.startBackgroundTask(new SaveScriptTask2(controller, true, this.flag));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
        }
    }

    @Override public void onConfirmSecondary() {
        SingleFloatController controller = this.state;
        PopupTaskStarter.startBackgroundTask(new SaveScriptTask2(controller, false, this.flag));
    }

    @Override public void onCancel() {
    }

}

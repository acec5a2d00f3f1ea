/*
 * Handles the choice made in the save dialog for the controller's script. Each action first clears
 * the controller's stopRequested flag and re-adds the float panel; in the backup case that happens
 * only once the task's UI step runs. Confirm saves locally through SaveTask unless the
 * "terminal.info.vv" setting is on and a token is stored. In that case a backup task saves
 * locally, checks the token with the API and uploads the script, and its UI step picks a toast
 * from the result code.
 */
package app.play;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.backup.ScriptListStore;
import app.callback.ConfirmCallback;
import app.settings.SettingsStore;

import retrofit2.Response;

/**
 * Answers a confirm dialog for the controller's script. Confirm saves it, skip saves it with
 * silent false, and cancel drops its records.
 */
public final class ScriptSaveCallback implements ConfirmCallback {
    /**
     * Set to false in the only constructor, so every SaveTask here gets stopAfter false and the
     * session is not dismissed.
     */
    public final boolean fromDialog;
    public final ScriptController controller;

    public ScriptSaveCallback(ScriptController controller) {
        this.controller = controller;
        this.fromDialog = false;
    }

    @Override
    public final void onConfirm() {
        this.controller.stopRequested = false;
        if (!SettingsStore.getBoolean("terminal.info.vv")) {
            PopupTaskStarter.startTask(new SaveTask(this.controller, true, this.fromDialog));
            // The service's onSavedWithoutVip is called right after the task is started, without
            // waiting for it to finish.
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
            this.controller.refreshFloat();
        } else {
            final String token = SettingsStore.getString("terminal.info.token");
            // A missing or empty token falls through to the local save and onSavedWithoutLogin.
            if (token != null && !token.isEmpty()) {
                PopupTaskStarter.startBackupTask(new UiCallbackTask() {
                    @Override
                    public final void afterRunOnUI(Object result) {
                        // The unboxed code can only be 0, 1, 2 or 4, since run returns nothing
                        // else; 2 and 4 show the same failure toast.
                        Integer code = (Integer) result;
                        if (code == 0) {
                            ToastDialogManager.showToastRes(controller.context, R.string.toast_script_save_success);
                        } else if (code == 1) {
                            ToastDialogManager.showToastRes(controller.context, R.string.token_invalid);
                        } else if (code == 2) {
                            ToastDialogManager.showToastRes(controller.context, R.string.toast_script_save_fail);
                        } else if (code == 4) {
                            ToastDialogManager.showToastRes(controller.context, R.string.toast_script_save_fail);
                        }
                        controller.refreshFloat();
                    }

                    // Result codes: 0 saved, 1 token invalid, 2 token check failed, 4 upload failed.
                    @Override
                    public final Object run() {
                        ScriptManager.getInstance().addScript(controller.script);
                        // The local save happens before the token check, so the script is saved
                        // even when validation or upload fails.
                        ScriptManager.getInstance().save(controller.context);
                        int ret;
                        try {
                            Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token).execute();
                            // HTTP success with body code 200 gives 0 and 404 gives 1; any other
                            // body code, an HTTP error or an exception gives 2.
                            if (response.isSuccessful()) {
                                CommonResponse res = response.body();
                                if (res.getCode() == 200) {
                                    ret = 0;
                                } else if (res.getCode() == 404) {
                                    ret = 1;
                                } else {
                                    ret = 2;
                                }
                            } else {
                                ret = 2;
                            }
                        } catch (Exception e) {
                            ret = 2;
                        }
                        // Each path calls onComplete once: the failure paths here before
                        // returning, the success path after the upload.
                        if (ret != 0 && controller.listener != null) {
                            controller.listener.onComplete();
                        }
                        if (ret == 1) {
                            return 1;
                        }
                        if (ret == 2) {
                            return 2;
                        }
                        // The upload is reached only when the token check gave 0, and a false
                        // result becomes code 4.
                        boolean success = ScriptListStore.uploadScript(controller.script);
                        // onComplete fires after the upload attempt, whatever its result.
                        if (controller.listener != null) {
                            controller.listener.onComplete();
                        }
                        return success ? 0 : 4;
                    }
                });
            } else {
                PopupTaskStarter.startTask(new SaveTask(this.controller, true, this.fromDialog));
                EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
                this.controller.refreshFloat();
            }
        }
    }

    @Override
    public final void onConfirmSecondary() {
        this.controller.stopRequested = false;
        // Unlike onConfirm, this always saves locally with no setting or token check, and the
        // success toast shows when the save is written.
        PopupTaskStarter.startTask(new SaveTask(this.controller, false, this.fromDialog));
        this.controller.refreshFloat();
    }

    @Override
    public final void onCancel() {
        this.controller.stopRequested = false;
        // Empties the script's record list in place; nothing is saved.
        this.controller.script.getRecordList().clear();
        this.controller.hideOverlay();
        this.controller.refreshFloat();
    }
}

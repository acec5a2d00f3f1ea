/*
 * Saves the floating controller's script from the edit dialog, choosing the path by settings
 * state. Each path copies the current script, fills the controller's pending script from the copy,
 * adds it to ScriptManager and writes it to storage. When an upload is possible, this happens
 * inside the task's run method together with token validation and the upload, and afterRunOnUI
 * turns the numeric result into a toast.
 */
package app.overlay;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import app.callback.ConfirmCallback;
import app.backup.ScriptListStore;
import app.control.CompleteCallback;
import app.settings.SettingsStore;
import retrofit2.Response;

/**
 * Confirm callback for the script edit dialog. onConfirmSecondary only saves locally. onConfirm also
 * saves locally, and when the terminal.info.vv flag is set and a token is stored, it validates the
 * token and uploads.
 */
public final class SaveAndRunCallback implements ConfirmCallback {
    /**
     * Always false from the only constructor, and the field is final, so saves started here never
     * dismiss the controller afterward.
     */
    public final boolean finishAfterSave;
    public final FloatScriptController controller;

    public SaveAndRunCallback(FloatScriptController controller) {
        this.controller = controller;
        this.finishAfterSave = false;
    }

    @Override
    public void onConfirmSecondary() {
        FloatScriptController controller = this.controller;
        // Passes silent as false, so SaveScriptTask shows a success toast when the write succeeds.
        PopupTaskStarter.startBackgroundTask(new SaveScriptTask(controller, false, SaveAndRunCallback.this.finishAfterSave));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        boolean vipFlag = SettingsStore.getBoolean("terminal.info.vv");
        boolean finishAfter = SaveAndRunCallback.this.finishAfterSave;
        FloatScriptController controller = this.controller;

        // Without the flag, or below with an empty token, the save is silent, no upload is tried,
        // and the accessibility service is told which case applied.
        if (!vipFlag) {
            PopupTaskStarter.startBackgroundTask(new SaveScriptTask(controller, true, finishAfter));


            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
            return;
        }


        String token = SettingsStore.getString("terminal.info.token");
        if (token == null || token.isEmpty()) {

            PopupTaskStarter.startBackgroundTask(new SaveScriptTask(controller, true, finishAfter));


            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
            return;
        }

        PopupTaskStarter.startBackupTask(new UiCallbackTask() {
            @Override
            public void afterRunOnUI(Object result) {

                Integer resultCode = (Integer) result;
                // Code 0 means saved and uploaded, 1 means the server answered 404 for the token,
                // 2 means any other validation failure or exception, and 4 means a valid token but
                // a failed upload; codes 2 and 4 share the failure toast.
                if (resultCode == 0) {
                    ToastDialogManager.showToastRes(SaveAndRunCallback.this.controller.context, R.string.toast_script_save_success);


                } else if (resultCode == 1) {
                    ToastDialogManager.showToastRes(SaveAndRunCallback.this.controller.context, R.string.token_invalid);


                } else if (resultCode == 2) {
                    ToastDialogManager.showToastRes(SaveAndRunCallback.this.controller.context, R.string.toast_script_save_fail);


                } else if (resultCode == 4) {
                    ToastDialogManager.showToastRes(SaveAndRunCallback.this.controller.context, R.string.toast_script_save_fail);

                }

            }


            @Override
            public Object run() {

                // The local save runs before validation, so the script stays stored even when the
                // token check or upload fails later.
                EClickScript copy = ScriptManager.getInstance().copyNoAdd(SaveAndRunCallback.this.controller.currentScript);


                SaveAndRunCallback.this.controller.pendingScript = ScriptManager.getInstance().fillScript(SaveAndRunCallback.this.controller.pendingScript, copy);


                ScriptManager.getInstance().addScript(SaveAndRunCallback.this.controller.pendingScript);
                ScriptManager.getInstance().save(SaveAndRunCallback.this.controller.context);

                // Starts at 2 so that an unsuccessful HTTP response, or a body code other than 200
                // or 404, counts as a general failure. For example, an HTTP 500 leaves apiResult
                // at 2.
                int apiResult = 2;
                try {
                    Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token).execute();
                    if (response.isSuccessful()) {
                        CommonResponse commonResponse = response.body();
                        if (commonResponse.getCode() == 200) {
                            apiResult = 0;
                        } else if (commonResponse.getCode() == 404) {
                            apiResult = 1;

                        }

                    }

                } catch (Exception e) {
                    apiResult = 2;

                }


                Integer codeToReturn;
                // With apiResult at 1 or 2, the upload branch below is skipped, so the listener is
                // reached once per save whichever way validation ends.
                if (apiResult != 0 && SaveAndRunCallback.this.controller.listener != null) {
                    SaveAndRunCallback.this.controller.listener.onComplete();
                }
                if (apiResult == 1) {
                    codeToReturn = 1;
                } else if (apiResult == 2) {
                    codeToReturn = 2;
                } else {

                    // Uploads the pending script filled above, not the controller's currentScript.
                    boolean successUpload = ScriptListStore.uploadScript(SaveAndRunCallback.this.controller.pendingScript);


                    // The listener fires after the upload attempt; token failures fire it above.
                    CompleteCallback listener = SaveAndRunCallback.this.controller.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }

                    if (successUpload) {
                        codeToReturn = 0;
                    } else {
                        codeToReturn = 4;
                    }
                }
                return codeToReturn;
            }

        });

    }
}

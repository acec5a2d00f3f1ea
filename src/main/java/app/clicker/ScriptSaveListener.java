/*
 * Confirm callback for saving a FloatController's script. onConfirmSecondary saves locally with a
 * success toast. onConfirm depends on two settings: with the "terminal.info.vv" flag and a
 * non-empty token, it saves locally, checks the token with the server and uploads the script;
 * otherwise it saves silently and notifies the accessibility service. onCancel does nothing.
 */
package app.clicker;

import app.callback.ConfirmCallback;
import app.backup.ScriptListStore;
import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import retrofit2.Response;

// 悬浮窗保存回调
public final class ScriptSaveListener implements ConfirmCallback {
    public final FloatController presenter;
    /**
     * The only constructor sets this, always to false, so SaveScriptTask3 never calls stopAndRun
     * from here.
     */
    public final boolean finishAfterSave;

    @Override
    public void onCancel() {

    }

    @Override
    public final void onConfirm() {
        if (SettingsStore.getBoolean("terminal.info.vv")) {
            String token = SettingsStore.getString("terminal.info.token");
            // A null or empty token falls through to a silent local save followed by
            // onSavedWithoutLogin.
            if (token != null && !token.isEmpty()) {
                PopupTaskStarter.startBackupTask(new UiCallbackTask() {
                    @Override
                    public Object run() {
                        // 后台同步服务器
                        EClickScript newS = ScriptManager.getInstance().copyNoAdd(presenter.currentScript);
                        presenter.savedScript = ScriptManager.getInstance().fillScript(presenter.savedScript, newS);
                        ScriptManager.getInstance().addScript(presenter.savedScript);
                        // The return value of save is not used; the toast afterwards reflects only
                        // the token check and the upload.
                        ScriptManager.getInstance().save(presenter.context);

                        int ret;
                        try {
                            // execute() is Retrofit's blocking call, so it runs inside the
                            // background task. The response maps to ret as follows: body code 200
                            // gives 0 and body code 404 gives 1. Any other code, an unsuccessful
                            // HTTP status or an exception gives 2.
                            Response<CommonResponse> response = RetroManager.getInstance()
                                    .getApiService().validToken(token).execute();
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
                        // For ret 1 or 2 the callback runs here, and the task returns ret without
                        // uploading.
                        if (ret != 0 && presenter.completeCallback != null) {
                            presenter.completeCallback.onComplete();
                        }
                        if (ret == 1) {
                            return 1;
                        } else if (ret == 2) {
                            return 2;
                        } else {
                            // The upload outcome becomes 0 for success or 4 for failure, so 3 is
                            // never returned.
                            boolean r = ScriptListStore.uploadScript(presenter.savedScript);
                            // The save callback runs whatever the sync result; a failed check
                            // calls it above.
                            if (presenter.completeCallback != null) {
                                presenter.completeCallback.onComplete();
                            }
                            if (r) {
                                return 0;
                            } else {
                                return 4;
                            }
                        }
                    }

                    @Override
                    public void afterRunOnUI(Object result) {
                        // result is the Integer from run. 1 shows token_invalid, and 2 and 4 share
                        // the save-failed toast.
                        if ((int) result == 0) {
                            ToastDialogManager.showToastRes(presenter.context, R.string.toast_script_save_success);
                        } else if ((int) result == 1) {
                            ToastDialogManager.showToastRes(presenter.context, R.string.token_invalid);
                        } else if ((int) result == 2) {
                            ToastDialogManager.showToastRes(presenter.context, R.string.toast_script_save_fail);
                        } else if ((int) result == 4) {
                            ToastDialogManager.showToastRes(presenter.context, R.string.toast_script_save_fail);
                        }
                    }
                });
            } else {
                PopupTaskStarter.startBackgroundTask(new SaveScriptTask3(presenter, true, finishAfterSave));
                EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
            }
        } else {
            // Without the flag the script is still saved, silently, and the service's
            // onSavedWithoutVip is called.
            PopupTaskStarter.startBackgroundTask(new SaveScriptTask3(presenter, true, finishAfterSave));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
        }
    }

    @Override
    public final void onConfirmSecondary() {
        // Same local save as the fallback paths but not silent, so a successful save shows the
        // success toast.
        PopupTaskStarter.startBackgroundTask(new SaveScriptTask3(presenter, false, finishAfterSave));
    }

    public ScriptSaveListener(FloatController floatPanelPresenter) {
        this.presenter = floatPanelPresenter;
        this.finishAfterSave = false;
    }
}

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

import app.backup.ScriptListStore;
import app.callback.ConfirmCallback;
import app.settings.SettingsStore;

import retrofit2.Response;

/**
 * Answers of the save dialog of the long-press panel (FloatScriptController), the twin of
 * SaveScriptFloatCallback. Save saves locally (SaveScriptAltTask); for a VIP user with a token it
 * also validates the token and uploads the script. Without VIP or token the service says why
 * nothing was uploaded. The panel stays open.
 */
public final class ScriptEditCallback implements ConfirmCallback {
    public final FloatScriptController panel;

    public ScriptEditCallback(FloatScriptController panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        if (!SettingsStore.getBoolean("terminal.info.vv")) {
            PopupTaskStarter.startBackgroundTask(new SaveScriptAltTask(panel, true, false));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutVip();
            return;
        }
        final String token = SettingsStore.getString("terminal.info.token");
        if (token == null || token.isEmpty()) {
            PopupTaskStarter.startBackgroundTask(new SaveScriptAltTask(panel, true, false));
            EasyClickApplication.instance.getAccessibilityService().onSavedWithoutLogin();
            return;
        }
        // Result codes shown on the UI: 0 success, 1 rejected token, 2 failed check, 4 failed
        // upload.
        PopupTaskStarter.startBackupTask(new UiCallbackTask() {
            @Override
            public void afterRunOnUI(Object obj) {
                Integer result = (Integer) obj;
                if (result == 0) {
                    ToastDialogManager.showToastRes(panel.context, R.string.toast_script_save_success);
                } else if (result == 1) {
                    ToastDialogManager.showToastRes(panel.context, R.string.token_invalid);
                } else {
                    ToastDialogManager.showToastRes(panel.context, R.string.toast_script_save_fail);
                }
            }

            @Override
            public Object run() {
                // Saved locally before the token check, so a failed check keeps the local copy.
                EClickScript copy = ScriptManager.getInstance().copyNoAdd(panel.currentScript);
                panel.originalScript = ScriptManager.getInstance().fillScript(panel.originalScript, copy);
                ScriptManager.getInstance().addScript(panel.originalScript);
                ScriptManager.getInstance().save(panel.context);

                int status = 2;
                try {
                    Response<CommonResponse> response = RetroManager.getInstance().getApiService().validToken(token).execute();
                    if (response.isSuccessful()) {
                        int code = response.body().getCode();
                        if (code == 200) {
                            status = 0;
                        } else if (code == 404) {
                            status = 1;
                        }
                    }
                } catch (Exception ignore) {
                }
                if (status != 0) {
                    if (panel.callback != null) {
                        panel.callback.onComplete();
                    }
                    return status;
                }
                boolean uploaded = ScriptListStore.uploadScript(panel.originalScript);
                if (panel.callback != null) {
                    panel.callback.onComplete();
                }
                return uploaded ? 0 : 4;
            }
        });
    }

    /**
     * Local save only.
     */
    @Override
    public void onConfirmSecondary() {
        PopupTaskStarter.startBackgroundTask(new SaveScriptAltTask(panel, false, false));
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Receives the result of an activity launched from ModeActivity. When the result is RESULT_OK and
 * PermissionChecker.checkAndRequest passes, it starts ScriptManager's current script in the
 * activity's mode, bound to the selected app if one is set.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

@SuppressWarnings("all")
public final class ModeActivityResultListener implements ActivityResultCallback {
    public final ModeActivity activity;

    public ModeActivityResultListener(ModeActivity modeActivity) {
        this.activity = modeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ModeActivity modeActivity = this.activity;
        // checkAndRequest is called only after a RESULT_OK, because && stops at the first false.
        // Any other result code leaves the activity untouched.
        if (result.getResultCode() == Activity.RESULT_OK && PermissionChecker.checkAndRequest(modeActivity)) {
            if (AppItemStore.currentApp != null) {
                ScriptManager.getInstance().getCurrentScript()
                        .setPackageName(AppItemStore.currentApp.getPackageName());
            }
            modeActivity.running = true;
            modeActivity.startScript(modeActivity.mode, ScriptManager.getInstance().getCurrentScript());
        }
    }
}

/*
 * Resumes starting a script in ModeActivity once a launched activity returns RESULT_OK and
 * PermissionChecker.checkAndRequest passes. Unlike ModeActivityResultListener, it builds a new
 * script with the activity's buildScript() instead of using ScriptManager's current one.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

@SuppressWarnings("all")
public final class ModeScriptPermissionResultListener implements ActivityResultCallback {
    public final ModeActivity activity;

    public ModeScriptPermissionResultListener(ModeActivity modeActivity) {
        this.activity = modeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ModeActivity modeActivity = this.activity;
        if (result.getResultCode() == Activity.RESULT_OK && PermissionChecker.checkAndRequest(modeActivity)) {
            // The script is built only after both checks pass. It gets the selected app's package
            // name only when AppItemStore.currentApp is non-null, and otherwise keeps whatever
            // buildScript set.
            EClickScript script = modeActivity.buildScript();
            AppItem app = AppItemStore.currentApp;
            if (app != null) {
                script.setPackageName(app.getPackageName());
            }
            modeActivity.running = true;
            modeActivity.startScript(modeActivity.mode, script);
        }
    }
}

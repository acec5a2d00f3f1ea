/*
 * Handles a returned activity result for ModeActivity: on RESULT_OK it checks permissions and, if
 * they pass, marks the activity running and starts the current script in the activity's mode.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;

public final class ModeActivityPermissionCallback implements ActivityResultCallback {

    private final ModeActivity activity;

    public ModeActivityPermissionCallback(ModeActivity a) {
        this.activity = a;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // The && short-circuits, so PermissionChecker.checkAndRequest is not called for a non-OK
        // result.
        if (result.getResultCode() == Activity.RESULT_OK && PermissionChecker.checkAndRequest(activity)) {
            activity.running = true;
            activity.startScript(activity.mode, ScriptManager.getInstance().getCurrentScript());
        }
    }

}

/*
 * Receives the result of an activity launched from ModeActivity and, only on RESULT_OK, launches
 * ScriptMergeActivity through the activity's scriptMergeLauncher; any other result code does
 * nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptMergeActivity;

public final class ModeActivityMergeResultCallback implements ActivityResultCallback {

    private final ModeActivity activity;

    public ModeActivityMergeResultCallback(ModeActivity a) {
        this.activity = a;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // The result's data intent is not read, so only the result code matters.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = new Intent(activity, ScriptMergeActivity.class);
            activity.scriptMergeLauncher.launch(intent);
        }
    }

}

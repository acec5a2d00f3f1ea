/*
 * Routes one click to one of two actions, fixed by kind at construction. Kind 0 makes the popup's
 * script current, reports RESULT_OK and closes both the popup and its activity. Any other kind
 * opens MonsterActivity from the test screen.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

/**
 * One listener shared by two views, chosen by kind. Kind 0 expects a ScriptMergeActivity$5 as target;
 * any other value expects a CPSTestActivity.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object object = target;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ScriptMergeActivity$5 popup = (ScriptMergeActivity$5) object;
                Activity activity = popup.mergeActivity;
                // The result is set before finish() so that the launching screen receives
                // RESULT_OK. The script is made current before the popup and activity close.
                activity.setResult(Activity.RESULT_OK);
                ScriptManager.getInstance().setCurrentScript(popup.getScript());
                popup.dismiss();
                activity.finish();
                break;
            default:
                CPSTestActivity style = (CPSTestActivity) object;
                // The Intent is built from the application context but started from the activity,
                // so no new-task flag is needed.
                Intent intent = new Intent(style.getApplicationContext(), MonsterActivity.class);
                style.startActivity(intent);
                break;
        }
    }
}

/*
 * Dispatches a click by kind. Kind 0 dismisses the merge dialog held as target. Any other kind
 * starts ClickTestActivity from the CPS test screen. The target's type must match the kind, or the
 * cast throws ClassCastException.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ClickTestActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ScriptMergeActivity$5 dialog = (ScriptMergeActivity$5) target;
                dialog.dismiss();
                return;
            default:
                CPSTestActivity activity = (CPSTestActivity) target;
                // The intent is started through the activity, so building it with the application
                // context needs no new-task flag.
                activity.startActivity(new Intent(activity.getApplicationContext(), ClickTestActivity.class));
        }
    }
}

/*
 * The click-handler counterpart of DialogClickListener. Its branches forward which = 1 to a
 * DialogInterface listener, close the backup prompt, send the praise pre-dialog's user to
 * feedback, or close the share dialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

@SuppressWarnings("ALL")
public final class PopupButtonClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public PopupButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // action selects which dialog the target is and what the click does
    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ((DialogInterface.OnClickListener) target).onClick(null, 1);
                return;
            case 1:
                BasePopupView dialog = (BackupConfirmDialog) target;
                dialog.dismiss();
                return;
            case 2:
                // Action 2 logs "praise_later", dismisses the pre-dialog, then starts
                // FeedBackActivity using the pre-dialog's context after the dismiss.
                PraisePreDialog preDialog = (PraisePreDialog) target;
                AnalyticsHelper.trackClick("praise_later");
                preDialog.dismiss();
                Intent intent = new Intent(preDialog.getContext(), FeedBackActivity.class);
                preDialog.getContext().startActivity(intent);
                return;
            default:
                // This reuses the variable declared in case 1, because switch cases share one
                // scope, and it is assigned here before use. Any action above 2 therefore needs a
                // ShareScriptDialog target.
                dialog = (ShareScriptDialog) target;
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Shared click handler whose action code picks the branch and the type that target is cast to. The
 * branches close the script start, rename or mode start dialogs, open the subscription screen from
 * two VIP prompts when billing has product details, ask for accessibility permission, or show a
 * notifications dialog on the subscription screen. Only the mode start branch logs an event, with
 * the activity's mode appended. Action and target must match each branch's cast, or a
 * ClassCastException is thrown.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NotificationsDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 pick named branches. Every other value runs the default branch, which expects
     * a VIPSubActivity.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                BasePopupView dialog = (ScriptListStartDialog) target;
                dialog.dismiss();
                return;
            }
            case 1: {
                BasePopupView dialog = (HomeVipPromptDialog) target;
                dialog.dismiss();
                PurchaseManager manager = EasyClickApplication.instance.billing;
                // The subscription screen opens only when the manager exists, is ready and has
                // details. Otherwise a ready manager re-queries subscription details, and the
                // not-ready message is shown in every fallback.
                if (manager != null && manager.isBillingReady() && (manager.hasSkuDetails())) {
                    Activity activity = dialog.getActivity();
                    Intent intent = new Intent(activity, VIPSubActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (manager != null && manager.isBillingReady()) {
                        manager.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(dialog.getContext(), dialog.getContext().getString(R.string.text_billing_client_not_ready));
                }
                return;
            }
            case 2: {
                ModeStartDialog dialog = (ModeStartDialog) target;
                // For a dialog whose activity mode is 3, the logged event is mode_dialog_close_3.
                AnalyticsHelper.trackClick("mode_dialog_close_" + dialog.activity.mode);
                dialog.dismiss();
                return;
            }
            case 3: {
                ModeSettingVipPromptDialog dialog = (ModeSettingVipPromptDialog) target;
                dialog.dismiss();
                PurchaseManager manager = EasyClickApplication.instance.billing;
                // owner shows the message and starts the launch, while the intent is built from
                // the dialog's activity.
                Context context = dialog.activity;
                // This is the same test as the other VIP prompt, written inverted: no manager, not
                // ready, or no details each lead to the message branch.
                if (manager == null || !manager.isBillingReady() || !(manager.hasSkuDetails())) {
                    if (manager != null && manager.isBillingReady()) {
                        manager.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(context, context.getString(R.string.text_billing_client_not_ready));
                } else {
                    Context activityContext = dialog.getActivity();
                    Intent intent = new Intent(activityContext, VIPSubActivity.class);
                    context.startActivity(intent);
                }
                return;
            }
            case 4: {
                BasePopupView dialog = (SearchResultRenameDialog) target;
                dialog.dismiss();
                return;
            }
            case 5: {
                PermissionGuideV3Activity activity = (PermissionGuideV3Activity) target;
                activity.requestAccessibilityPermission(activity);
                return;
            }
            default: {
                VIPSubActivity activity = (VIPSubActivity) target;
                NotificationsDialog dialog = new NotificationsDialog(activity);
                // A new PopupInfo is attached before show is called, because the dialog is
                // constructed directly here.
                dialog.popupInfo = new PopupInfo();
                dialog.show();
                return;
            }
        }
    }

    public DialogActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}

/*
 * Routes one click to one of six actions chosen by the type code fixed at construction, casting
 * the stored LifecycleOwner to the screen class that code expects. Type 0 closes the custom-size
 * dialog and heads toward subscribing. Type 1 records accessibility consent. Type 2 shares the
 * app, 3 and 4 handle mode-setting and feedback clicks, and any other value starts a purchase.
 * Callers must pair each type with its matching owner class, because a mismatch fails the cast
 * with ClassCastException only when the click happens.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;
import app.settings.SettingsStore;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final LifecycleOwner target;

    public ActionClickListener(LifecycleOwner target, int i) {
        type = i;
        this.target = target;
    }

    public final void onClick(View view) {
        int i = this.type;
        LifecycleOwner owner = this.target;
        switch (i) {
            case 0:
                CustomSizeDialog dialog = (CustomSizeDialog) owner;
                dialog.dismiss();
                PurchaseManager manager = EasyClickApplication.instance.billing;
                Context context = dialog.activity;
                // All three must hold before the subscription screen opens: a billing manager
                // exists, its client is ready, and product details are loaded.
                if (manager == null || !manager.isBillingReady() || !manager.hasSkuDetails()) {
                    // A fresh details query is started only when the client is ready but details
                    // are missing, so a later click can succeed; with no manager or an unready
                    // client, only the notice is shown.
                    if (manager != null && manager.isBillingReady()) {
                        manager.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(context,
                            context.getString(R.string.text_billing_client_not_ready));
                } else {
                    context.startActivity(new Intent(dialog.getActivity(),
                            VIPSubActivity.class));
                }
                return;
            case 1:
                ServiceOffConsentDialog homeFragment$10 = (ServiceOffConsentDialog) owner;
                AnalyticsHelper.trackClick("dialog_accessibility_agree");
                SettingsStore.putBoolean("settings.permission.agree", true);
                homeFragment$10.dismiss();
                HomeFragment.showPermissionPopupIfNeeded(homeFragment$10.fragment);
                return;
            case 2:
                MenuFragment menuFragment = (MenuFragment) owner;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", menuFragment.getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=com.fast.ax.autoclicker.automatictap");
                intent.setType("text/plain");
                menuFragment.startActivity(
                        Intent.createChooser(intent, "Choose a channel to share your text"));
                return;
            case 3:
                ModeSettingActivity activity = (ModeSettingActivity) owner;
                // VIP users get no action from this click.
                if (!VersionFlags.vip) {
                    activity.onNonVipClick();
                }
                return;
            case 4:
                MoreActivity activity2 = (MoreActivity) owner;
                AnalyticsHelper.trackClick("menu_feedback_1");
                VersionFlags.startActivity(activity2,
                        new Intent(activity2, FeedBackActivity.class),
                        VersionFlags.keyOf(FeedBackActivity.class),
                        false);
                return;
            // Every type outside 0 to 4 lands here, so the owner must be a VIPSubActivity; plan 1
            // is set before startPurchase runs so the purchase uses it.
            default:
                VIPSubActivity activity3 = (VIPSubActivity) owner;
                activity3.selectedPlan = 1;
                activity3.startPurchase();
                return;
        }
    }
}

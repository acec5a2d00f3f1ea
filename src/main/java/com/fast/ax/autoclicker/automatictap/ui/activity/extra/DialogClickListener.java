/*
 * Dispatches a click to one of seven actions by the type code fixed at construction, casting the
 * stored LifecycleOwner to the class each code expects; it uses the same code-to-owner layout as
 * ActionClickListener. Type 0 only dismisses the custom-size dialog, 1 logs a cancel and dismisses
 * the consent dialog, 2 opens either the subscription or the VIP center screen from the menu, 3
 * handles mode-setting clicks, 4 opens the FAQ, 5 shares the app, and other values end a purchase
 * with false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.FAQActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;
import app.settings.SettingsStore;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final LifecycleOwner target;

    public DialogClickListener(LifecycleOwner target, int i) {
        this.type = i;
        this.target = target;
    }

    public final void onClick(View view) {
        int i = this.type;
        LifecycleOwner owner = this.target;
        switch (i) {
            case 0:
                CustomSizeDialog dialog = (CustomSizeDialog) owner;
                dialog.dismiss();
                return;
            case 1:
                ServiceOffConsentDialog homeFragment$10 = (ServiceOffConsentDialog) owner;
                AnalyticsHelper.trackClick("dialog_accessibility_cancel");
                homeFragment$10.dismiss();
                return;
            case 2:
                MenuFragment menuFragment = (MenuFragment) owner;
                // The stored terminal.info.vv flag splits this menu entry: when it is false the
                // user is sent toward subscribing, and when it is true to the VIP center.
                if (!SettingsStore.getBoolean("terminal.info.vv")) {
                    PurchaseManager manager = EasyClickApplication.instance.billing;
                    // The subscription screen opens only with a manager whose client is ready and
                    // has product details; otherwise a ready client re-queries details and a
                    // not-ready notice is shown.
                    if (manager == null || !manager.isBillingReady() || !manager.hasSkuDetails()) {
                        if (manager != null && manager.isBillingReady()) {
                            manager.querySubscriptionDetails();
                        }
                        CommonDialogUtil.showConfirmDialog(menuFragment.requireContext(),
                                menuFragment.getString(R.string.text_billing_client_not_ready));
                    } else {
                        menuFragment.startActivity(new Intent(menuFragment.requireActivity(), VIPSubActivity.class));
                    }
                } else {
                    PurchaseManager manager2 = EasyClickApplication.instance.billing;
                    // Existing purchases are re-queried before the VIP center opens, but only with
                    // a ready client; the center opens either way.
                    if (manager2 != null && manager2.isBillingReady()) {
                        manager2.querySubscriptionPurchases();
                    }
                    menuFragment.startActivity(new Intent(menuFragment.requireActivity(), VIPCenterActivity.class));
                }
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
                AnalyticsHelper.trackClick("menu_faq_1");
                VersionFlags.startActivity(activity2,
                        new Intent(activity2, FAQActivity.class),
                        VersionFlags.keyOf(FAQActivity.class),
                        false);
                return;
            case 5:
                StatActivity statActivity = (StatActivity) owner;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", statActivity.getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=com.fast.ax.autoclicker.automatictap");
                intent.setType("text/plain");
                statActivity.startActivity(Intent.createChooser(intent, "Choose a channel to share your text"));
                return;
            // Any type above 5, or a negative one, lands here and needs a VIPSubActivity owner;
            // finishPurchase is told false.
            default:
                VIPSubActivity vipSubActivity = (VIPSubActivity) owner;
                vipSubActivity.finishPurchase(false);
                return;
        }
    }
}

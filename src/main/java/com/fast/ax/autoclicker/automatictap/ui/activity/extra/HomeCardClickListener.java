/*
 * Handles clicks on home screen cards, using the type number fixed at construction to pick one of
 * four actions run against the owning HomeFragment. Type 0 opens mode settings for mode 1 and type
 * 1 opens the size screen. Type 2 offers the subscription screen to non-VIP users and the
 * anti-check settings dialog to VIP users. Any other value opens the user guide for mode 7. Types
 * 1 and 2 first check PurchaseState.instance.isRunning() and stop at the toast_float_is_on message
 * while it is true.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

import common.VersionFlags;
import purchase.PurchaseState;
import com.lxj.xpopup.core.PopupInfo;

@SuppressWarnings("all")
public final class HomeCardClickListener implements View.OnClickListener {
    // Selects which click action this listener runs
    public final int type;
    public final HomeFragment fragment;

    public HomeCardClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeFragment homeFragment = this.fragment;
        // Any value other than 0, 1 or 2 falls to the default branch, so a listener built with 3
        // opens the mode 7 user guide.
        switch (i) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_2_2");
                Intent intent = new Intent(homeFragment.requireActivity(), ModeSettingActivity.class);
                intent.putExtra("mode", 1);
                // Each launch in this class goes through VersionFlags.startActivity with a key
                // taken from the target class, not through a direct startActivity call.
                VersionFlags.startActivity(homeFragment.requireActivity(), intent, VersionFlags.keyOf(ModeSettingActivity.class), false);
                return;
            }
            case 1: {
                if (PurchaseState.instance.isRunning()) {
                    com.google.android.play.core.appupdate.d_2.showToast(homeFragment.requireActivity(), homeFragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else {
                    // Unlike type 0, this card is tracked only after the running check passes.
                    AnalyticsHelper.trackClick("iv_home_button_setting_v3_2");
                    Intent intent = new Intent(homeFragment.requireActivity(), CustomSizeActivity.class);
                    VersionFlags.startActivity(homeFragment.requireActivity(), intent, VersionFlags.keyOf(CustomSizeActivity.class), false);
                }
                return;
            }
            case 2: {
                if (PurchaseState.instance.isRunning()) {
                    com.google.android.play.core.appupdate.d_2.showToast(homeFragment.requireActivity(), homeFragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else if (!VersionFlags.vip) {
                    PurchaseManager billingManager = EasyClickApplication.instance.billing;
                    // VIPSubActivity opens only when the manager is non-null, billing is ready and
                    // product details exist. The checks short-circuit from left to right, so no
                    // method is ever called on a null manager.
                    if (billingManager != null && billingManager.isBillingReady() && billingManager.hasSkuDetails()) {
                        homeFragment.startActivity(new Intent(homeFragment.requireActivity(), VIPSubActivity.class));
                    } else {
                        // Query the product details again before telling the user it is not ready
                        if (billingManager != null && billingManager.isBillingReady()) {
                            // The query is requested only when billing is ready but details are
                            // missing. This click still ends in the not-ready dialog rather than
                            // waiting for the query.
                            billingManager.querySubscriptionDetails();
                        }
                        // Shown whenever billing is not ready. When billingManager is null, no
                        // query is tried and only this message appears.
                        CommonDialogUtil.showConfirmDialog(homeFragment.requireContext(), homeFragment.getString(R.string.text_billing_client_not_ready));
                    }
                } else {
                    BasePopupView popup = new AntiCheckSettingsDialog(homeFragment, homeFragment.requireActivity());
                    popup.popupInfo = new PopupInfo();
                    popup.show();
                }
                return;
            }
            default: {
                AnalyticsHelper.trackClick("iv_home_button_7_1");
                Intent intent = new Intent(homeFragment.requireActivity(), UserGuideActivity.class);
                intent.putExtra("mode", 7);
                VersionFlags.startActivity(homeFragment.requireActivity(), intent, VersionFlags.keyOf(UserGuideActivity.class), false);
                return;
            }
        }
    }
}

/*
 * Home-screen click handler for three actions: 0 opens the permission guide, 1 routes to the
 * subscription screen or the VIP center by the stored "terminal.info.vv" flag and the billing
 * state, and any other value opens the mode activity for mode 3.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;
import app.settings.SettingsStore;

public final class HomeSettingVipClickListener implements View.OnClickListener {

    private final int action;
    private final HomeFragment fragment;

    public HomeSettingVipClickListener(HomeFragment f, int ac) {
        this.action = ac;
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_setting_1");
                Intent intent = new Intent(fragment.requireActivity(), PermissionGuideV3Activity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(PermissionGuideV3Activity.class), false);
                break;
            }
            case 1: {
                // When the flag is false, VIPSubActivity opens only when billing exists, is ready
                // and has SKU details; otherwise a details query is issued if billing is ready,
                // and a not-ready dialog is shown either way.
                if (!SettingsStore.getBoolean("terminal.info.vv")) {
                    PurchaseManager billing = EasyClickApplication.instance.billing;
                    if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                        fragment.startActivity(new Intent(fragment.requireActivity(), VIPSubActivity.class));
                    } else {
                        if (billing != null && billing.isBillingReady()) {
                            billing.querySubscriptionDetails();
                        }
                        CommonDialogUtil.showConfirmDialog(fragment.requireContext(),
                                fragment.getString(R.string.text_billing_client_not_ready));
                    }
                } else {
                    // When the flag is true, existing purchases are queried first if billing is
                    // ready, and VIPCenterActivity then opens regardless, unlike the same branch
                    // in HomeSettingModeClickListener; null or unready billing only skips the
                    // query.
                    PurchaseManager billing = EasyClickApplication.instance.billing;
                    if (billing != null && billing.isBillingReady()) {
                        billing.querySubscriptionPurchases();
                    }
                    fragment.startActivity(new Intent(fragment.requireActivity(), VIPCenterActivity.class));
                }
                break;
            }
            default:
                fragment.openModeActivity(3);
                break;
        }
    }
}

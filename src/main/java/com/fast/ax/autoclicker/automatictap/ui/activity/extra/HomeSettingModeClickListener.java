/*
 * Home-screen click handler for three actions: 0 opens mode settings with no mode extra, 1 routes
 * to VIPSubActivity or VIPCenterActivity depending on a stored flag and on billing readiness, and
 * any other value opens mode settings with mode 2.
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

public final class HomeSettingModeClickListener implements View.OnClickListener {

    private final int action;
    private final HomeFragment fragment;

    public HomeSettingModeClickListener(HomeFragment f, int a) {
        this.action = a;
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_setting_2");
                Intent intent = new Intent(fragment.requireActivity(), ModeSettingActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(ModeSettingActivity.class), false);
                break;
            }
            case 1: {
                // When the stored "terminal.info.vv" flag is false, the subscription screen opens
                // only if billing is non-null, ready and already holds SKU details; otherwise the
                // user sees a not-ready dialog. When the flag is true, VIPCenterActivity opens
                // directly with no billing check.
                if (!SettingsStore.getBoolean("terminal.info.vv")) {
                    PurchaseManager billing = EasyClickApplication.instance.billing;
                    if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                        // This branch logs no tracking event and uses the fragment's plain
                        // startActivity, not VersionFlags.startActivity.
                        fragment.startActivity(new Intent(fragment.requireActivity(), VIPSubActivity.class));
                    } else {
                        if (billing != null && billing.isBillingReady()) {
                            // If billing is ready but lacks SKU details, a subscription-details
                            // query is issued before the dialog is shown; with null or unready
                            // billing, only the dialog appears.
                            billing.querySubscriptionDetails();
                        }
                        CommonDialogUtil.showConfirmDialog(fragment.requireContext(),
                                fragment.getString(R.string.text_billing_client_not_ready));
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.requireActivity(), VIPCenterActivity.class));
                }
                break;
            }
            default: {
                AnalyticsHelper.trackClick("iv_home_button_3_2");
                Intent intent = new Intent(fragment.requireActivity(), ModeSettingActivity.class);
                intent.putExtra("mode", 2);
                VersionFlags.startActivity(fragment.requireActivity(), intent,
                        VersionFlags.keyOf(ModeSettingActivity.class), false);
                break;
            }
        }
    }
}

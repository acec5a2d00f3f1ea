/*
 * Handles the dark mode switch in HomeFragment. Turning it on stores the setting only when
 * VersionFlags.vip is set. Otherwise the switch is flipped back, and the user is sent either to
 * VIPSubActivity or to a billing-not-ready dialog, depending on what PurchaseManager reports.
 * Turning it off always stores false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import app.settings.SettingsStore;

/** Dark mode switch: VIP users store the flag; others get the VIP screen or a billing-not-ready dialog. */
public final class DarkModeCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment fragment;

    public DarkModeCheckListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (VersionFlags.vip) {
                SettingsStore.putBoolean("settings.vip.dark", true);
            } else {
                // Reverting the switch fires this listener again with isChecked false, so the
                // stored flag is also written false before the purchase flow below runs.
                buttonView.setChecked(false);
                Fragment home = fragment;
                PurchaseManager billing = EasyClickApplication.instance.billing;
                // All three checks must pass to open the VIP screen; a null billing object falls
                // through to the dialog.
                if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                    home.startActivity(new Intent(home.requireActivity(), VIPSubActivity.class));
                } else {
                    // When billing is ready but has no SKU details, a subscription query is
                    // started and the dialog is still shown.
                    if (billing != null && billing.isBillingReady()) {
                        billing.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(home.requireContext(), home.getString(R.string.text_billing_client_not_ready));
                }
            }
        } else {
            SettingsStore.putBoolean("settings.vip.dark", false);
        }
    }
}

/*
 * Handles the fold mode switch in HomeFragment. Switching on stores the fold flag only for VIP
 * users. Non-VIP users have the switch reverted and, depending on PurchaseManager state, either
 * land on VIPSubActivity or see a dialog saying billing is not ready; when billing is up but has
 * no SKU details, a subscription query runs first. Switching off stores false.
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

/** Fold mode switch: VIP users store the flag; others get the VIP screen or a billing-not-ready dialog. */
public final class FoldModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment fragment;

    public FoldModeCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (VersionFlags.vip) {
                SettingsStore.putBoolean("settings.vip.fold", true);
            } else {
                // setChecked(false) re-enters this listener with isChecked false, so
                // settings.vip.fold is written false on this path too.
                buttonView.setChecked(false);
                Fragment home = fragment;
                // Read from the application's static instance on each tap, so a billing object set
                // later is picked up.
                PurchaseManager billing = EasyClickApplication.instance.billing;
                if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                    home.startActivity(new Intent(home.requireActivity(), VIPSubActivity.class));
                } else {
                    if (billing != null && billing.isBillingReady()) {
                        billing.querySubscriptionDetails();
                    }
                    // Shown when billing is null, not ready, or ready without SKU details.
                    CommonDialogUtil.showConfirmDialog(home.requireContext(), home.getString(R.string.text_billing_client_not_ready));
                }
            }
        } else {
            SettingsStore.putBoolean("settings.vip.fold", false);
        }
    }
}

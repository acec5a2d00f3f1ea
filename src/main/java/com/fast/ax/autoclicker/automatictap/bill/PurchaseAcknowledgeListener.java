package com.fast.ax.autoclicker.automatictap.bill;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.settings.SettingsStore;

/**
 * Records in "sub_ack" that Play acknowledged the purchase; a failed acknowledgement is only logged
 * and retried at the next purchase query.
 */
public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;

    public PurchaseAcknowledgeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            SettingsStore.putBoolean("sub_ack", true);
        } else {
            Log.e("pay", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }
}

/*
 * Watches a Boolean value for the subscription screen through a lifecycle Observer. The first
 * delivery only arms resumePending. Later deliveries act only while purchasePending is set: they
 * restore the chosen plan's go label, re-enable both buttons, and then either start the purchase
 * or show an error toast.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.Toast;
import androidx.lifecycle.Observer;

import com.fast.ax.autoclicker.automatictap.R;
import com.google.android.play.core.appupdate.d_2;

public final class VipStateObserver implements Observer {

    public final VIPSubActivity activity;

    public VipStateObserver(VIPSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        // The cast assumes every emitted value is a Boolean or null.
        Boolean value = (Boolean) data;
        VIPSubActivity host = activity;
        // The first value delivered is skipped.
        if (!host.resumePending) {
            host.resumePending = true;
            return;
        }
        if (host.purchasePending) {
            // The pending flag is cleared before the null check, so a null value ends the wait
            // without touching the views.
            host.purchasePending = false;
            if (value != null) {
                boolean state = value;
                int plan = host.selectedPlan;
                // Only plans 1 and 2 have loading views to swap; any other plan still re-enables
                // both buttons below.
                if (plan == 1) {
                    host.findViewById(R.id.ll_sub_loading_1).setVisibility(View.GONE);
                    host.findViewById(R.id.tv_sub_go_1).setVisibility(View.VISIBLE);
                } else if (plan == 2) {
                    host.findViewById(R.id.ll_sub_loading_2).setVisibility(View.GONE);
                    host.findViewById(R.id.tv_sub_go_2).setVisibility(View.VISIBLE);
                }
                host.goButtonOne.setEnabled(true);
                host.goButtonTwo.setEnabled(true);
                if (state) {
                    host.startPurchase();
                } else {
                    d_2.showToast(host, host.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}

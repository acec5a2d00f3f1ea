/*
 * Refreshes the free-trial price line on VIPSubWeeklyActivity whenever the observed price map
 * changes.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;

import java.util.Map;

public final class PriceObserver implements Observer {
    public final VIPSubWeeklyActivity activity;
    public final TextView priceView;

    public PriceObserver(VIPSubWeeklyActivity activity, TextView priceView) {
        this.activity = activity;
        this.priceView = priceView;
    }

    @Override
    public final void onChanged(Object obj) {
        Map priceMap = (Map) obj;

        // The map only gates the update: a null or empty map leaves the text as it is, while a
        // non-empty one causes a reread of the first premium product's price through getPriceText,
        // which reads stored values rather than the map.
        if (priceMap != null && !priceMap.isEmpty()) {
            String defaultPlan = PurchaseManager.PREMIUM_SKUS.get(0);
            String price = activity.getPriceText(defaultPlan);
            priceView.setText(activity.getString(
                    R.string.text_free_try_price_format, price));
        }

    }
}

/*
 * Fills the subscription screen's price labels whenever the observed data changes. A null or empty
 * map is ignored. Otherwise the yearly and monthly plans each get a price label, a per-week text
 * and a total text. The map's contents are only checked for emptiness; each text is looked up per
 * SKU through VIPSubActivity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;

import java.util.List;
import java.util.Map;

public final class PriceObserver2 implements Observer {
    public final VIPSubActivity activity;

    public final TextView yearPlanLabel;
    public final TextView yearPlanWeeklyLabel;
    public final TextView yearPlanPriceLabel;
    public final TextView monthPlanLabel;
    public final TextView monthPlanWeeklyLabel;
    public final TextView monthPlanPriceLabel;

    public PriceObserver2(
            VIPSubActivity activity,
            TextView yearPlanLabel,
            TextView yearPlanWeeklyLabel,
            TextView yearPlanPriceLabel,
            TextView monthPlanLabel,
            TextView monthPlanWeeklyLabel,
            TextView monthPlanPriceLabel) {
        this.activity = activity;
        this.yearPlanLabel = yearPlanLabel;
        this.yearPlanWeeklyLabel = yearPlanWeeklyLabel;
        this.yearPlanPriceLabel = yearPlanPriceLabel;
        this.monthPlanLabel = monthPlanLabel;
        this.monthPlanWeeklyLabel = monthPlanWeeklyLabel;
        this.monthPlanPriceLabel = monthPlanPriceLabel;
    }

    @Override
    public void onChanged(Object o) {
        // Because the Observer is raw, the value is cast here, and anything other than a Map
        // throws ClassCastException.
        Map data = (Map) o;
        if (data == null || data.isEmpty()) {
            return;
        }
        // Index 2 of PREMIUM_SKUS is read as the yearly plan and index 1 as the monthly plan. The
        // list therefore needs at least three entries, or get throws IndexOutOfBoundsException.
        List<String> skus = PurchaseManager.PREMIUM_SKUS;
        // 年订阅
        String yearSku = skus.get(2);
        VIPSubActivity.setPriceText(yearPlanLabel, yearSku);
        // 价格/周
        yearPlanWeeklyLabel.setText(activity.getString(R.string.text_per_year_weekly_price,
            VIPSubActivity.getWeeklyPriceText(yearSku)));
        // 年价格总价
        yearPlanPriceLabel.setText(activity.getString(R.string.text_per_year_price, activity.getTotalPriceText(yearSku)));
        // 月订阅
        String monthSku = skus.get(1);
        VIPSubActivity.setPriceText(monthPlanLabel, monthSku);
        // 价格/周
        monthPlanWeeklyLabel.setText(activity.getString(R.string.text_per_year_weekly_price,
            VIPSubActivity.getWeeklyPriceText(monthSku)));
        // 月价格总价
        monthPlanPriceLabel.setText(activity.getString(R.string.text_per_month_price, activity.getTotalPriceText(monthSku)));
    }
}

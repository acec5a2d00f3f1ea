/*
 * Subscription purchase screen offering two plans. Prices are first read from settings keys built
 * from each product id, and observers on the billing manager's LiveData can update them later.
 * startPurchase uses selectedPlan to pick a product and starts the billing flow. When billing or
 * the product details are not ready, it instead shows a loading state, sets purchasePending and
 * asks the manager to connect or query. The purchase callback reports the result by toast, and on
 * success finishPurchase either opens the backup screen or shows an ad and closes.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.bill.ResultCallback;
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import ads.AdShowCallback;
import common.VersionFlags;
import app.settings.SettingsStore;

public class VIPSubActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView goButtonOne;
    public TextView goButtonTwo;
    public int selectedPlan;
    public boolean purchasePending;
    public boolean resumePending;
    /**
     * On failure only a toast is shown, and the screen stays open for another try.
     */
    public final ResultCallback purchaseCallback = new ResultCallback() {
        @Override
        public final void onResult(boolean success) {
            if (success) {
                com.google.android.play.core.appupdate.d_2.showToast(VIPSubActivity.this, getString(R.string.text_sub_suc), Toast.LENGTH_SHORT);
                finishPurchase(true);
                return;
            }
            com.google.android.play.core.appupdate.d_2.showToast(VIPSubActivity.this, getString(R.string.text_sub_fail), Toast.LENGTH_SHORT);
        }
    };

    /**
     * Joins the stored unit and weekly price for a product id with a space, reading id + "_unit"
     * and id + "_price_w". Example: unit "$" and price "0.99" give "$ 0.99".
     */
    public static String getWeeklyPriceText(String unitText) {
        String string = SettingsStore.getString(unitText + "_price_w");
        return androidx.datastore.preferences.protobuf.e_2.concat(SettingsStore.getString(unitText + "_unit"), " ", string);
    }

    /**
     * Builds the same text as getTotalPriceText but writes it straight into the view and leaves a
     * trailing space after the price.
     */
    public static void setPriceText(TextView textView, String unitText) {
        String string = SettingsStore.getString(unitText + "_price");
        textView.setText(SettingsStore.getString(unitText + "_unit") + " " + string + " ");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_v2;
    }

    @Override
    public final void initView() {
        // 1024 is WindowManager FLAG_FULLSCREEN, which hides the status bar on this screen.
        getWindow().setFlags(1024, 1024);
        ((TextView) findViewById(R.id.tv_sub_notifications)).setOnClickListener(new DialogActionClickListener(this, 6));
        ((TextView) findViewById(R.id.tv_sub_play)).setOnClickListener(new GenericClickListener(this, 5));
        ((TextView) findViewById(R.id.tv_sub_user_rule)).setOnClickListener(new DialogActionClickListener3(this, 3));
        TextView restoreView = (TextView) findViewById(R.id.tv_restore);
        // Paint flag 8 is UNDERLINE_TEXT_FLAG, added to the existing flags.
        restoreView.setPaintFlags(restoreView.getPaintFlags() | 8);
        DebouncedClick.setDebouncedClickListener(restoreView, new ActionClickListener2(this, 6));
        TextView yearlyTotalView = (TextView) findViewById(R.id.tv_yearly_price_total);
        TextView yearlyWeeklyView = (TextView) findViewById(R.id.tv_yearly_price_weekly);
        TextView yearlyDescView = (TextView) findViewById(R.id.tv_yearly_price_total_desc);

        TextView monthlyTotalView = (TextView) findViewById(R.id.tv_monthly_price_total);
        TextView monthlyWeeklyView = (TextView) findViewById(R.id.tv_monthly_price_weekly);
        TextView monthlyDescView = (TextView) findViewById(R.id.tv_monthly_price_total_desc);
        // Index 2 of PREMIUM_SKUS is shown as the yearly plan and index 1 as the monthly plan;
        // startPurchase uses the same indices for plans 2 and 1.
        String yearlySku = (String) PurchaseManager.PREMIUM_SKUS.get(2);
        setPriceText(yearlyTotalView, yearlySku);
        yearlyWeeklyView.setText(getString(R.string.text_per_year_weekly_price, new Object[]{getWeeklyPriceText(yearlySku)}));
        yearlyDescView.setText(getString(R.string.text_per_year_price, new Object[]{getTotalPriceText(yearlySku)}));
        String monthlySku = (String) PurchaseManager.PREMIUM_SKUS.get(1);
        setPriceText(monthlyTotalView, monthlySku);
        monthlyWeeklyView.setText(getString(R.string.text_per_year_weekly_price, new Object[]{getWeeklyPriceText(monthlySku)}));
        monthlyDescView.setText(getString(R.string.text_per_month_price, new Object[]{getTotalPriceText(monthlySku)}));
        PurchaseManager purchaseManager = EasyClickApplication.instance.billing;
        // Starts a details query. PriceObserver2 receives all six price views, so the values read
        // from settings above may be replaced when details arrive.
        purchaseManager.querySubscriptionDetails();

        purchaseManager.skuDetailsLiveData.observe(this, new PriceObserver2(this, yearlyTotalView, yearlyWeeklyView, yearlyDescView, monthlyTotalView, monthlyWeeklyView, monthlyDescView));

        purchaseManager.skuDetailsReady.observe(this, new VipStateObserver(this));
        this.goButtonTwo = (TextView) findViewById(R.id.tv_sub_go_2);
        this.goButtonOne = (TextView) findViewById(R.id.tv_sub_go_1);

        DebouncedClick.setDebouncedClickListener(goButtonTwo, new SectionClickListener(this, 4));
        DebouncedClick.setDebouncedClickListener(goButtonOne, new ActionClickListener(this, 5));
        TextView agreementsView = (TextView) findViewById(R.id.tv_sub_agreements);
        String string = getString(R.string.text_sub_continue_rule);
        // The first bracket pair becomes the agreement link and the last pair the policy link, and
        // each span includes both brackets. Example: "Agree to [Terms] and [Privacy]" links
        // "[Terms]" and "[Privacy]". With only one pair, both spans cover the same text; with no
        // pair, the text is left as the layout set it.
        int indexOf = string.indexOf("[");
        int indexOf2 = string.indexOf("]");
        // fall back to full-width brackets when the ASCII ones are missing
        if (indexOf == -1 || indexOf2 == -1) {
            indexOf = string.indexOf("\u3010");
            indexOf2 = string.indexOf("\u3011");
        }
        if (!(indexOf == -1 || indexOf2 == -1)) {
            SpannableString spannableString = new SpannableString(string);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the end is indexOf2 + 1 so that the closing bracket
            // is inside the span.
            spannableString.setSpan(new EulaClickableSpan(this), indexOf, indexOf2 + 1, 33);
            int lastIndexOf = string.lastIndexOf("[");
            int lastIndexOf2 = string.lastIndexOf("]");
            if (lastIndexOf == -1 || lastIndexOf2 == -1) {
                lastIndexOf = string.lastIndexOf("\u3010");
                lastIndexOf2 = string.lastIndexOf("\u3011");
            }
            spannableString.setSpan(new PolicyLinkSpan(this), lastIndexOf, lastIndexOf2 + 1, 33);
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            agreementsView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementsView.setText(spannableString);
        }
        DebouncedClick.setDebouncedClickListener((ImageView) findViewById(R.id.iv_sub_close), new DialogClickListener(this, 6));
    }

    /**
     * Reads id + "_unit" and id + "_price" from settings and joins them with a space, as
     * getWeeklyPriceText does for the weekly price.
     */
    public final String getTotalPriceText(String unitText) {
        String string = SettingsStore.getString(unitText + "_price");
        return androidx.datastore.preferences.protobuf.e_2.concat(SettingsStore.getString(unitText + "_unit"), " ", string);
    }

    public final void startPurchase() {
        PurchaseManager purchaseManager;
        AnalyticsHelper.trackClick("go_sub");
        purchaseManager = EasyClickApplication.instance.billing;
        // Billing is not connected: the loader is shown, the request is recorded in
        // purchasePending, the client reconnects, and existing purchases are queried if that has
        // not happened yet. Nothing is launched in this call.
        if (!purchaseManager.isBillingReady()) {
            this.purchasePending = true;
            showLoading();
            purchaseManager.initBillingClient();
            if (!purchaseManager.purchasesQueried) {
                purchaseManager.querySubscriptionPurchases();
                return;
            }
            return;
        }

        // Connected but with no product details yet: they are queried while the loader stays
        // visible.
        if (!purchaseManager.hasSkuDetails()) {
            this.purchasePending = true;
            showLoading();
            purchaseManager.querySubscriptionDetails();
            return;
        }

        // Plan 1 buys the product at index 2 and plan 2 the one at index 1; any other value
        // launches nothing.
        if (this.selectedPlan == 1) {
            purchaseManager.launchBillingFlow(this, PurchaseManager.PREMIUM_SKUS.get(2), purchaseCallback);
        }
        if (this.selectedPlan == 2) {
            purchaseManager.launchBillingFlow(this, PurchaseManager.PREMIUM_SKUS.get(1), purchaseCallback);
        }
    }

    public final void showLoading() {
        // Only the selected plan's button is replaced by its loader, but both buttons are disabled
        // so that no second purchase starts meanwhile.
        if (this.selectedPlan == 1) {
            findViewById(R.id.ll_sub_loading_1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_sub_go_1).setVisibility(View.GONE);
        } else if (this.selectedPlan == 2) {
            findViewById(R.id.ll_sub_loading_2).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_sub_go_2).setVisibility(View.GONE);
        }
        goButtonOne.setEnabled(false);
        goButtonTwo.setEnabled(false);
    }

    public final void finishPurchase(boolean purchaseVip) {
        MyAccessibilityService myAccessibilityService = MyAccessibilityService.instance;
        // When the accessibility service has a backup waiting and the purchase succeeded, the flag
        // is cleared first so the backup screen opens only once, and no ad is shown.
        if (myAccessibilityService != null && myAccessibilityService.pendingBackup && purchaseVip) {
            MyAccessibilityService.instance.pendingBackup = false;
            startActivity(new Intent(this, BackupActivity.class));
            finish();
            return;
        }
        // Otherwise an ad is shown, and the screen closes when the ad is dismissed or fails to
        // show; onShown leaves it open until dismissal.
        VersionFlags.showAd(this, new AdShowCallback() {
            @Override
            public final void onDismissed() {
                VIPSubActivity.this.finish();
            }

            @Override
            public final void onFailedToShow() {
                VIPSubActivity.this.finish();
            }

            @Override
            public final void onShown() {
            }
        });
    }

}

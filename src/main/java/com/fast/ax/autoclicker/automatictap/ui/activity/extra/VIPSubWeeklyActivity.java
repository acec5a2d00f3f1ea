/*
 * Runs a weekly subscription offer screen: it shows a trial price line, watches billing live data
 * for prices and readiness, and starts a purchase through the shared PurchaseManager when the
 * subscribe button is tapped. When billing or product details are not ready, it shows a loading
 * state, sets pendingPurchase, and asks the manager to connect or query instead of buying. The
 * purchase result shows a success or failure toast. Success, like the try-free link, goes to
 * onSubscribeResult, which routes by the new_user extra.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.bill.ResultCallback;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import common.VersionFlags;
import androidx.core.content.ContextCompat;
import app.settings.SettingsStore;

public class VIPSubWeeklyActivity extends BaseActivity {
    /**
     * Fallback used for newUser when the launching intent carries no new_user extra.
     */
    public static final int DEFAULT_NEW_USER = 0;

    /**
     * Set on the first subscribe tap; while it is true, further taps skip startSubscription.
     */
    public boolean subscribing;
    /** Set by VipSubLoadObserver once it has seen its first emission. */
    public boolean resumePending;
    /**
     * Marks that a purchase was asked for before billing or product details were ready.
     */
    public boolean pendingPurchase;
    public int newUser;
    public View subButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_weekly;
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.sub_title_color));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        newUser = getIntent().getIntExtra("new_user", DEFAULT_NEW_USER);

        TextView tvTryFree = findViewById(R.id.tv_use_base_function);
        // Try-free skips buying and reports false to onSubscribeResult, so where it leads depends
        // only on newUser.
        DebouncedClick.setDebouncedClickListener(tvTryFree, v -> onSubscribeResult(false));

        TextView tvPrice = findViewById(R.id.tv_weekly_price_total_desc);
        // An initial price is shown from stored values before the details query answers;
        // PriceObserver rewrites it on each change.
        String defaultPrice = getPriceText(PurchaseManager.PREMIUM_SKUS.get(0));
        tvPrice.setText(getString(R.string.text_free_try_price_format, defaultPrice));

        // Subscribe to price updates
        PurchaseManager manager = EasyClickApplication.instance.billing;
        // The query starts before the observers are attached; LiveData still hands its latest
        // value to a newly active observer, so an early answer is not lost.
        manager.querySubscriptionDetails();
        manager.skuDetailsLiveData.observe(this, new PriceObserver(this, tvPrice));
        manager.skuDetailsReady.observe(this, new VipSubLoadObserver(this));

        subButton = findViewById(R.id.rl_sub_button);
        DebouncedClick.setDebouncedClickListener(subButton, v -> {
            if (!subscribing) {
                subscribing = true;
                startSubscription();
            }
        });

        TextView tvAgree = findViewById(R.id.tv_sub_agreements);

        String beforeS = getString(R.string.text_sub_continue_rule);
        // The agreement text holds two bracketed links. ASCII brackets are tried first and
        // full-width ones otherwise; if neither pair is found, initView returns before the text
        // view gets its text or movement method.
        int startIndex = beforeS.indexOf("[");
        int endIndex = beforeS.indexOf("]");
        if (startIndex == -1 || endIndex == -1) {
            startIndex = beforeS.indexOf("【");
            endIndex = beforeS.indexOf("】");

            if (startIndex == -1 || endIndex == -1) {
                return;
            }
        }

        SpannableString spannableString = new SpannableString(beforeS);
        ClickableSpan clickableSpan = new VipEulaSpan(this);
        // endIndex + 1 includes the closing bracket, so with [ at 5 and ] at 12 the link covers
        // characters 5 through 12.
        spannableString.setSpan(clickableSpan, startIndex, endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // lastIndexOf picks the last bracket pair for the policy link; with only one pair in the
        // text, both spans cover the same range.
        startIndex = beforeS.lastIndexOf("[");
        endIndex = beforeS.lastIndexOf("]");

        if (startIndex == -1 || endIndex == -1) {
            startIndex = beforeS.lastIndexOf("【");
            endIndex = beforeS.lastIndexOf("】");

            if (startIndex == -1 || endIndex == -1) {
                return;
            }
        }

        clickableSpan = new VipPolicySpan(this);
        spannableString.setSpan(clickableSpan, startIndex, endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);
    }

    /**
     * Builds the price text from two stored strings keyed by the product id, unit first, so unit
     * "$" and price "2.99" give "$ 2.99".
     */
    public final String getPriceText(String sku) {
        String price = SettingsStore.getString(sku + "_price");
        String unit = SettingsStore.getString(sku + "_unit");
        return unit + " " + price;
    }

    public final void startSubscription() {
        AnalyticsHelper.trackClick("go_sub");
        PurchaseManager manager = EasyClickApplication.instance.billing;
        // With no connected client, the connection is restarted and purchases are queried if the
        // manager has not yet done so; no purchase is launched on this path.
        if (!manager.isBillingReady()) {
            pendingPurchase = true;
            showLoading();
            manager.initBillingClient();
            if (!manager.purchasesQueried) {
                manager.querySubscriptionPurchases();
            }
            return;
        }

        // With a connected client but no product details, details are fetched instead of buying.
        if (!manager.hasSkuDetails()) {
            pendingPurchase = true;
            showLoading();
            manager.querySubscriptionDetails();
            return;
        }

        // Billing launches only when both are ready, and always for the first premium product.
        manager.launchBillingFlow(this,
                PurchaseManager.PREMIUM_SKUS.get(0), purchaseCallback);
    }

    /**
     * Swaps the continue label for the loading view and disables the button, so no second tap can
     * start during the wait.
     */
    public final void showLoading() {
        findViewById(R.id.ll_sub_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_sub_button_continue).setVisibility(View.GONE);
        subButton.setEnabled(false);
    }

    /**
     * Failure only shows a toast, so the user stays on this screen.
     */
    public final ResultCallback purchaseCallback = success -> {
        if (success) {
            com.google.android.play.core.appupdate.d_2.showToast(this,
                    getString(R.string.text_sub_suc), Toast.LENGTH_SHORT);
            onSubscribeResult(true);
        } else {
            com.google.android.play.core.appupdate.d_2.showToast(this,
                    getString(R.string.text_sub_fail), Toast.LENGTH_SHORT);
        }
    };

    /**
     * newUser 1 opens MainActivity through VersionFlags.startActivity. 2 starts it directly and finishes
     * this screen. Any other value stays here.
     */
    public final void onSubscribeResult(boolean isPurchased) {
        if (newUser == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("new_user", newUser);
            VersionFlags.startActivity(this, intent,
                    VersionFlags.keyOf(MainActivity.class), true);
        } else if (newUser == 2) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("new_user", newUser);
            startActivity(intent);
            finish();
        }
    }
}

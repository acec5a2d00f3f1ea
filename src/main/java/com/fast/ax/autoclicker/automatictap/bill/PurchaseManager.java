/*
 * Connects to Google Play Billing, loads the three premium subscription products, checks which
 * subscriptions the user owns, launches purchases and records premium status. initBillingClient
 * builds the single client and calls connectBillingClient; a successful setup runs
 * querySubscriptionPurchases and querySubscriptionDetails unless each has already succeeded, and
 * failed setups or disconnects schedule reconnects on retryTimer. Purchases from the
 * owned-subscription query and from the purchase-update listener both go through handlePurchases,
 * which stores subscription data in SettingsStore, reports revenue once, acknowledges purchases
 * and sets VersionFlags.vip. launchBillingFlow can only start a purchase after
 * querySubscriptionDetails has filled skuDetailsLiveData.
 */
package com.fast.ax.autoclicker.automatictap.bill;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import common.VersionFlags;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class PurchaseManager {
    /**
     * Posted only by querySubscriptionPurchases on a successful response: the owned list, or an
     * empty list when none are owned. Purchases arriving through the update listener are not
     * posted here.
     */
    public final MutableLiveData<List<Purchase>> purchasesLiveData;
    /**
     * Product id to ProductDetails, posted after a successful details query; launchBillingFlow
     * looks products up here by id.
     */
    public final MutableLiveData<Map<String, ProductDetails>> skuDetailsLiveData;
    /**
     * Posted true after a successful details query and false on every failed or cancelled
     * response.
     */
    public final MutableLiveData<Boolean> skuDetailsReady;
    /**
     * Set by initBillingClient and cleared when setup finishes or the service disconnects, so a
     * second init call during connection returns early.
     */
    public boolean connecting;
    /**
     * Filled from failed details responses and shown as a toast by launchBillingFlow when product
     * details are missing; it starts empty, so nothing is shown before a failure.
     */
    public String errorMessage;
    /**
     * One timer thread runs every scheduled reconnect task.
     */
    public final Timer retryTimer;
    public BillingClient billingClient;
    /**
     * Once true, later successful setups skip the purchases query; it stays false after a failed
     * query so the next setup retries it.
     */
    public volatile boolean purchasesQueried;
    /**
     * Once true, later successful setups skip the details query.
     */
    public volatile boolean skuDetailsQueried;
    /**
     * Incremented by every failed setup and every disconnect and reset only in initBillingClient,
     * which runs its body once, so failures add up over the manager's whole life.
     */
    public volatile int retryCount;
    /**
     * Cleared at the start of the response callback so only one purchases query runs at a time.
     */
    public boolean purchaseQueryInFlight;
    public boolean skuQueryInFlight;

    /**
     * Set by launchBillingFlow and told whether the user ended up premium; it stays set after the
     * flow ends, so later queries also report to it.
     */
    public ResultCallback purchaseListener;

    public PurchaseManager() {
        purchasesLiveData = new MutableLiveData<>();
        skuDetailsLiveData = new MutableLiveData<>();
        skuDetailsReady = new MutableLiveData<>();
        errorMessage = "";
        retryTimer = new Timer();
        skuQueryInFlight = false;
    }

    /**
     * A null list changes nothing and does not call the listener. Otherwise premium is on when at
     * least one purchase is purchased, and off when every entry is pending or in another state.
     */
    public static void handlePurchases(PurchaseManager manager, List<Purchase> purchases) {
        boolean vipDone = false;
        if (purchases != null) {
            for (Purchase price : purchases) {
                // 1 purchased, 2 pending
                int state = price.getPurchaseState();

                if (state == 1) {
                    vipDone = true;

                    // Only the first product of each purchase is used for the revenue checks.
                    String pk = price.getProducts().get(0);
                    Log.d("pay", "why 4");
                    Log.d("pay", DateFormat.getInstance().format(new Date(price.getPurchaseTime())));
                    Log.d("pay", "purchase token present: " + !TextUtils.isEmpty(price.getPurchaseToken()));
                    Log.d("pay", String.valueOf(price.getOrderId()));
                    Log.d("pay", price.getQuantity() + "");

                    // With several purchased entries, each overwrites these keys, so the last
                    // purchased one in the list is kept.
                    SettingsStore.putString("sub_product", price.getProducts().get(0));
                    SettingsStore.putString("sub_token", price.getPurchaseToken());

                    SettingsStore.putLong(price.getPurchaseTime(), "sub_time");

                    if (!TextUtils.isEmpty(pk)) {
                        // Revenue is reported at most once per install, guarded by sub_paid_event,
                        // and only for already-acknowledged purchases, so a fresh purchase is
                        // counted on a later call after its acknowledgement.
                        if (!SettingsStore.getBoolean("sub_paid_event") && price.isAcknowledged()) {

                            // trial-based plans report revenue only after three days and thirty minutes
                            if (pk.equals("ax_autoclicker_weekly_free_trial")) {
                                // Example: a purchase made 70 hours ago gives 252,000,000 ms,
                                // below the threshold, so nothing is reported and the flag stays
                                // false for the next call to check again.
                                if (System.currentTimeMillis() - price.getPurchaseTime() > 261000000L) {
                                    StatUtils.reportEstimatedRevenue(7.99);
                                    SettingsStore.putBoolean("sub_paid_event", true);
                                }
                            } else if (pk.equals("ax_autoclicker_yearly")) {
                                StatUtils.reportEstimatedRevenue(39.99);
                                SettingsStore.putBoolean("sub_paid_event", true);

                            } else if (pk.equals("ax_autoclicker_monthly")) {
                                StatUtils.reportEstimatedRevenue(19.99);
                                SettingsStore.putBoolean("sub_paid_event", true);

                            } else if (pk.equals("ax_autoclicker_weekly")) {
                                StatUtils.reportEstimatedRevenue(7.99);
                                SettingsStore.putBoolean("sub_paid_event", true);
                            } else if (pk.equals("autoclicker_weekly_premium")
                                    || pk.equals("autoclicker_monthly_premium")
                                    || pk.equals("autoclicker_yearly_premium")) {

                                // All three premium plans report the same 7.99 amount after the
                                // same delay.
                                if (System.currentTimeMillis() - price.getPurchaseTime() > 261000000L) {
                                    StatUtils.reportEstimatedRevenue(7.99);

                                    SettingsStore.putBoolean("sub_paid_event", true);
                                }

                            }
                        }
                    }

                    // Unacknowledged purchases are acknowledged with their token. sub_ack is
                    // written here only for purchases that were already acknowledged.
                    if (!price.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(price.getPurchaseToken())
                                .build();
                        manager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAcknowledgeListener(price));

                    } else {
                        SettingsStore.putBoolean("sub_ack", true);
                    }
                }
            }

            // The result for the whole list overwrites both the stored premium flag and the
            // in-memory flag.
            if (vipDone) {
                Log.d("pay", "why 5");
                SettingsStore.putBoolean("terminal.info.vv", true);
                VersionFlags.vip = true;
            } else {
                Log.d("pay", "why 6");
                SettingsStore.putBoolean("terminal.info.vv", false);
                VersionFlags.vip = false;
            }

            if (manager.purchaseListener != null) {
                manager.purchaseListener.onResult(vipDone);
            }

        }
    }

    /**
     * False both before details arrive and after an empty map is posted.
     */
    public final boolean hasSkuDetails() {
        Map<String, ProductDetails> map = skuDetailsLiveData.getValue();
        return map != null && !map.isEmpty();
    }

    /**
     * False until initBillingClient has built the client and the connection is ready.
     */
    public final boolean isBillingReady() {
        BillingClient client = billingClient;
        if (client == null) return false;
        return client.isReady();
    }

    /**
     * The callback is stored even when the flow cannot start, and in that case it is not called.
     */
    public final void launchBillingFlow(Activity activity, String product, ResultCallback callback) {
        this.purchaseListener = callback;

        String error = null;

        Map<String, ProductDetails> skuDetailsMap = skuDetailsLiveData.getValue();
        // Details not loaded yet: a toast appears only when an earlier query stored an error
        // message, otherwise the call returns silently.
        if (skuDetailsMap == null) {
            error = errorMessage;
            if (error != null && !error.isEmpty()) {
                com.google.android.play.core.appupdate.d_2.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            return;
        }

        ProductDetails productDetails = skuDetailsMap.get(product);
        if (productDetails == null) {
            error = errorMessage;
            if (error != null && !error.isEmpty()) {
                com.google.android.play.core.appupdate.d_2.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            return;
        }

        // The first subscription offer of the product supplies the offer token for the purchase.
        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build();

        // Launches the purchase screen through the billing client
        BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
        // Code 0 is OK. The outcome of the purchase then arrives in the update listener set in
        // initBillingClient, not here.
        if (result != null && result.getResponseCode() == 0) {
            return;
        }
        com.google.android.play.core.appupdate.d_2.showToast(activity, "unable to launchBillingFlow" + result.getDebugMessage(), Toast.LENGTH_SHORT);
    }

    public final void querySubscriptionDetails() {
        // No null check on the client. Within this class it is called only from a successful setup
        // callback.
        if (!billingClient.isReady()) {
            Log.e("pay", "queryPurchases: BillingClient is not ready");
            return;
        }
        // A query already in flight makes this a no-op until its response clears the flag.
        if (skuQueryInFlight) return;
        skuQueryInFlight = true;
        Log.d("pay", "queryPurchases: SUBS");

        String productType = "subs";

        // Requests the weekly, monthly and yearly products by index into PREMIUM_SKUS, so that
        // list must keep this order and at least three entries.
        QueryProductDetailsParams.Product weeklyProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_SKUS.get(0))
                .setProductType(productType)
                .build();
        QueryProductDetailsParams.Product monthlyProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_SKUS.get(1))
                .setProductType(productType)
                .build();
        QueryProductDetailsParams.Product yearlyProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_SKUS.get(2))
                .setProductType(productType)
                .build();
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Arrays.asList(weeklyProduct, monthlyProduct, yearlyProduct))
                .build();

        billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
            @Override
            public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetails) {
                // Cleared before any branch, so every response path, success or failure, allows a
                // new query.
                skuQueryInFlight = false;
                if (billingResult == null) {
                    skuDetailsReady.postValue(false);
                    Log.wtf("pay", "onSkuDetailsResponse: null BillingResult");
                    return;
                }
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                switch (responseCode) {
                    // Billing response codes: -2 feature not supported, -1 service disconnected, 2
                    // service unavailable, 3 billing unavailable, 4 item unavailable, 5 developer
                    // error, 6 error. skuDetailsQueried stays false on all of them, so the next
                    // successful setup queries again.
                    case -2:
                        errorMessage = "Please update play store app";
                        skuDetailsReady.postValue(false);
                        break;
                    case -1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        Log.e("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        errorMessage = debugMessage;
                        skuDetailsReady.postValue(false);
                        break;
                    case 0:
                        Log.i("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        int p = PREMIUM_SKUS.size();

                        // Set before parsing, so a reconnect will not query again even if the loop
                        // below throws.
                        skuDetailsQueried = true;

                        for (ProductDetails skuDetail : skuDetails) {
                            // Walks the pricing phases of each product's first offer. Free phases
                            // are skipped, and each paid phase overwrites the same keys, so the
                            // last paid phase wins.
                            for (ProductDetails.PricingPhase sk : skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {

                                long c = sk.getPriceAmountMicros();

                                if (c > 0L) {
                                    // Prices come in micros: 7,990,000 becomes 7.99.
                                    double price = (double) c / 1000000;
                                    String pid = skuDetail.getProductId();

                                    Log.d("saveProductPriceDebug", "key: " + (pid + "_price"));
                                    Log.d("saveProductPriceDebug", price + "");

                                    // price per week for monthly and yearly plans
                                    double weeklyPrice = pid.contains("month") ? (double) c / 30.0 * 7.0 / 1000000 : price;

                                    // Checked after the monthly rule, so an id containing both
                                    // words uses the yearly rule: 39,990,000 micros gives 39.99 /
                                    // 365 × 7 ≈ 0.77 per week.
                                    if (pid.contains("year")) {
                                        weeklyPrice = (double) c / 365.0 * 7.0 / 1000000;
                                    }

                                    // String.format uses the default locale, so the stored text
                                    // may use a comma as the decimal separator.
                                    SettingsStore.putString(pid + "_price_w", "" + String.format("%.2f", weeklyPrice));
                                    SettingsStore.putString(pid + "_price", "" + String.format("%.2f", price));
                                    SettingsStore.putString(pid + "_unit", sk.getPriceCurrencyCode());
                                }

                            }
                        }

                        // Every returned product is added, keyed by product id, including those
                        // whose pricing loop stored nothing.
                        HashMap<String, ProductDetails> skuMap = new HashMap<>();
                        for (ProductDetails skuDetail : skuDetails) {
                            skuMap.put(skuDetail.getProductId(), skuDetail);
                        }
                        skuDetailsLiveData.postValue(skuMap);
                        skuDetailsReady.postValue(true);
                        int f = skuMap.size();
                        // The count against PREMIUM_SKUS only chooses the log line; readiness is
                        // posted true either way.
                        if (f == p) {
                            Log.i("pay", "onSkuDetailsResponse: Found " + f + " SkuDetails");
                        } else {
                            Log.e("pay", "onSkuDetailsResponse: Expected " + p + ", Found " + f + " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                        }

                        break;

                    // Code 1, user cancelled, leaves errorMessage unchanged.
                    case 1:
                        Log.i("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        skuDetailsReady.postValue(false);
                        break;
                    // Any other code stores its message and marks details not ready.
                    default:
                        errorMessage = debugMessage;

                        skuDetailsReady.postValue(false);
                        Log.wtf("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                }
            }
        });

    }

    /**
     * Checks only subscription-type purchases. The client must be built and connected, otherwise
     * the call logs and returns.
     */
    public final void querySubscriptionPurchases() {

        if (billingClient == null || !billingClient.isReady()) {
            Log.e("pay", "querySubscriptionPurchases: BillingClient is not ready");
            return;
        }
        if (purchaseQueryInFlight) {
            return;
        }
        purchaseQueryInFlight = true;

        BillingClient client = billingClient;

        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {

            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                // The query time is stored on every response, including failed ones.
                SettingsStore.putLong(System.currentTimeMillis(), "terminal.info.last_purchase_query_time");

                purchaseQueryInFlight = false;

                // On any non-zero code only the in-flight flag changes; premium status and the
                // listener are left untouched.
                if (billingResult.getResponseCode() == 0) {

                    purchasesQueried = true;
                    Log.d("pay", "why 1");
                    if (purchases != null && !purchases.isEmpty()) {
                        Log.d("pay", "why 3");
                        purchasesLiveData.postValue(purchases);
                        handlePurchases(PurchaseManager.this, purchases);
                    } else {
                        // No owned subscriptions: premium turns off and the waiting listener hears
                        // false.
                        purchasesLiveData.postValue(Collections.emptyList());
                        Log.d("pay", "why 2");
                        SettingsStore.putBoolean("terminal.info.vv", false);
                        VersionFlags.vip = false;
                        if (purchaseListener != null) {
                            purchaseListener.onResult(false);
                        }
                    }

                }
            }
        };

        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), purchasesResponseListener);
    }

    /**
     * Runs its body at most once: later calls return because the client already exists or a
     * connection is in progress.
     */
    public final void initBillingClient() {
        if (connecting) return;
        if (billingClient != null) return;

        retryCount = 0;
        connecting = true;
        // The client is built on the application instance rather than an activity.
        EasyClickApplication app = EasyClickApplication.instance;
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                // A successful update with an empty list turns premium off without calling the
                // listener, unlike the query path.
                if (billingResult.getResponseCode() == 0) {

                    if (purchases != null && !purchases.isEmpty()) {

                        handlePurchases(PurchaseManager.this, purchases);
                    } else {
                        SettingsStore.putBoolean("terminal.info.vv", false);

                        VersionFlags.vip = false;
                    }
                } else if (purchaseListener != null) {
                    // cancelled or failed: the flow ends without a purchase
                    purchaseListener.onResult(false);
                }
            }
        };
        // Pending purchases are enabled, so handlePurchases can receive purchases in the pending
        // state and must not grant premium for them.
        billingClient = BillingClient.newBuilder(app)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // A newly built client is not connected yet, so a connection attempt is always started
        // here.
        if (!billingClient.isReady()) {
            Log.d("pay", "BillingClient: Start connection...");
            connectBillingClient();
        }

    }

    /**
     * Also called from the retry timer thread; it returns at once when the client is already
     * connected.
     */
    public final void connectBillingClient() {
        if (billingClient.isReady()) return;
        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingSetupFinished(BillingResult billingResult) {
                    // Cleared on every setup result, success or failure.
                    connecting = false;
                    if (billingResult != null && billingResult.getResponseCode() == 0) {
                        // Only queries that have not yet succeeded are repeated, so a reconnect
                        // does not reload data already loaded.
                        if (!purchasesQueried) {
                            querySubscriptionPurchases();
                        }
                        if (!skuDetailsQueried) {
                            querySubscriptionDetails();
                        }
                    } else {
                        // Failures one to four each schedule a retry 15 seconds later; the fifth
                        // counted failure or disconnect schedules nothing, and connection attempts
                        // stop.
                        retryCount++;
                        if (retryCount < 5) {
                            retryTimer.schedule(new TimerTask() {
                                @Override
                                public final void run() {
                                    // Runs on the timer thread, not the main thread.
                                    connectBillingClient();
                                }
                            }, 15000L);
                        }
                    }
                }

                @Override
                public final void onBillingServiceDisconnected() {
                    // A disconnect spends the same retry budget as a failed setup.
                    connecting = false;
                    retryCount++;
                    if (retryCount < 5) {
                        retryTimer.schedule(new TimerTask() {
                            @Override
                            public final void run() {
                                connectBillingClient();
                            }
                        }, 15000L);
                    }
                }

            });

        } catch (Exception e) {
            // connection errors are ignored here
        }
    }

    /**
     * The order is weekly, monthly, yearly; querySubscriptionDetails reads indices 0 to 2 and
     * handlePurchases compares ids against these same strings.
     */
    public static final List<String> PREMIUM_SKUS = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("autoclicker_weekly_premium");
            add("autoclicker_monthly_premium");
            add("autoclicker_yearly_premium");
        }
    });
}

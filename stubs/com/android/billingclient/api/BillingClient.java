// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (library not rebuilt).
// It connects at once, gives the products the app asks for with the prices of billing-products.properties
// (a class path resource next to this class, else the file of that name under stubs/), and reports no
// purchase: the purchase flow ends as cancelled by the user. Only a test may set purchases
// (setTestPurchases); they are then reported by queryPurchasesAsync.
// As the library does, every result goes to the calling thread's looper, or to the main thread's
// where the caller has none: listeners run later, never within the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    static final String PRICES_RESOURCE = "billing-products.properties";
    static final String PRICES_FILE = "stubs/com/android/billingclient/api/" + PRICES_RESOURCE;

    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: the purchases the user owns from now on (null or empty: none). */
    public static void setTestPurchases(List<Purchase> purchases) {
        synchronized (testPurchases) {
            testPurchases.clear();
            if (purchases != null) {
                testPurchases.addAll(purchases);
            }
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        deliver(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            deliver(() -> responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        Properties prices = loadPrices();
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String micros = prices.getProperty(product.productId + ".priceAmountMicros");
            if (micros == null) {
                continue;
            }
            details.add(new ProductDetails(product.productId, product.productType, Long.parseLong(micros.trim()),
                    prices.getProperty(product.productId + ".priceCurrencyCode", "")));
        }
        deliver(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            deliver(() -> responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        ArrayList<Purchase> purchases;
        synchronized (testPurchases) {
            purchases = new ArrayList<>(testPurchases);
        }
        deliver(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /** There is no purchase screen: the flow starts and ends as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (listener != null) {
            deliver(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            deliver(() -> responseListener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult billingResult = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        synchronized (testPurchases) {
            for (int i = 0; i < testPurchases.size(); i++) {
                Purchase purchase = testPurchases.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        testPurchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                        billingResult = result(BillingResponseCode.OK, "");
                    } catch (JSONException e) {
                        billingResult = result(BillingResponseCode.ERROR, e.toString());
                    }
                    break;
                }
            }
        }
        BillingResult acknowledged = billingResult;
        deliver(() -> responseListener.onAcknowledgePurchaseResponse(acknowledged));
    }

    /** Hands a result to the calling thread's looper, or to the main thread's if it has none. */
    private static void deliver(Runnable result) {
        Looper looper = Looper.myLooper();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(result);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    private static Properties loadPrices() {
        Properties prices = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream(PRICES_RESOURCE)) {
            if (in != null) {
                prices.load(in);
                return prices;
            }
        } catch (IOException e) {
            // falls back to the file below
        }
        try (InputStream in = new FileInputStream(PRICES_FILE)) {
            prices.load(in);
        } catch (IOException e) {
            // no price file: no product is found
        }
        return prices;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}

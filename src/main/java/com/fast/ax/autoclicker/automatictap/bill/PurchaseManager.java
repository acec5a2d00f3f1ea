package com.fast.ax.autoclicker.automatictap.bill;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.r_2;

import ba.k_2;
import ba.s_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.q;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import flags.VersionFlags;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseManager {
    public final r_2<List<Purchase>> purchasesLiveData;
    public final r_2<Map<String, h_2>> skuDetailsLiveData;
    public final r_2<Boolean> skuDetailsReady;
    public boolean connecting;
    public String errorMessage;
    public final Timer retryTimer;
    public com.android.billingclient.api.c_2 billingClient;
    public volatile boolean purchasesQueried;
    public volatile boolean skuDetailsQueried;
    public volatile int retryCount;
    public boolean purchaseQueryInFlight;
    public boolean skuQueryInFlight;

    public ResultCallback purchaseListener;

    public PurchaseManager() {
        purchasesLiveData = new r_2<>();
        skuDetailsLiveData = new r_2<>();
        skuDetailsReady = new r_2<>();
        errorMessage = "";
        retryTimer = new Timer();
        skuQueryInFlight = false;
    }

    public static void handlePurchases(PurchaseManager manager, List<Purchase> purchases) {
        boolean vipDone = false;
        if (purchases != null) {
            for (Purchase price : purchases) {
                int state = 0;

                // purchaseState 4 marks a pending purchase
                if (price.c.optInt("purchaseState", 1) != 4) {
                    state = 1;
                } else {
                    state = 2;
                }

                if (state == 1) {
                    vipDone = true;

                    String pk = (String) price.a().get(0);
                    Log.d("pay", "why 4");
                    Log.d("pay", DateFormat.getInstance().format(new Date(price.c.optLong("purchaseTime"))));
                    Log.d("pay", "purchase token present: " + !TextUtils.isEmpty(price.b()));
                    Log.d("pay", String.valueOf(TextUtils.isEmpty(price.c.optString("orderId")) ? null : price.c.optString("orderId")));
                    Log.d("pay", price.c.optInt("quantity", 1) + "");

                    SettingsStore.putString("sub_product", (String) price.a().get(0));
                    SettingsStore.putString("sub_token", price.b());

                    SettingsStore.putLong(price.c.optLong("purchaseTime"), "sub_time");

                    if (!TextUtils.isEmpty(pk)) {
                        if (!SettingsStore.getBoolean("sub_paid_event") && price.c.optBoolean("acknowledged", true)) {

                            // trial-based plans report revenue only after three days and thirty minutes
                            if (pk.equals("ax_autoclicker_weekly_free_trial")) {
                                if (System.currentTimeMillis() - price.c.optLong("purchaseTime") > 261000000L) {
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

                                if (System.currentTimeMillis() - price.c.optLong("purchaseTime") > 261000000L) {
                                    StatUtils.reportEstimatedRevenue(7.99);

                                    SettingsStore.putBoolean("sub_paid_event", true);
                                }

                            }
                        }
                    }

                    if (!price.c.optBoolean("acknowledged", true)) {
                        new com.android.billingclient.api.a_2.a_3();
                        String token = price.b();
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                        params.a = token;

                        com.android.billingclient.api.a_2 acknowledgePurchaseParams = params;
                        com.android.billingclient.api.c_2 client = manager.billingClient;
                        PurchaseAcknowledgeListener acknowledgePurchaseResponseListener = new PurchaseAcknowledgeListener(price);

                        PurchaseAcknowledgeListener purchaseAcknowledgeListener = acknowledgePurchaseResponseListener;
                        com.android.billingclient.api.f result;
                        if (!client.j()) {
                            result = y_2.j;
                            ((z_2) client.f).a(w_2.b(2, 3, result));
                            purchaseAcknowledgeListener.a(result);

                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                            result = y_2.g;
                            ((z_2) client.f).a(w_2.b(26, 3, result));
                            purchaseAcknowledgeListener.a(result);

                        } else if (!client.l) {
                            result = y_2.b;
                            ((z_2) client.f).a(w_2.b(27, 3, result));
                            purchaseAcknowledgeListener.a(result);

                        } else if (client.r(new j0_2(client, acknowledgePurchaseParams, purchaseAcknowledgeListener), 30000L, new k0_2(0, client, purchaseAcknowledgeListener), client.n()) == null) {
                            result = client.p();
                            ((z_2) client.f).a(w_2.b(25, 3, result));
                            purchaseAcknowledgeListener.a(result);
                        }

                    } else {
                        SettingsStore.putBoolean("sub_ack", true);
                    }
                }
            }

            if (vipDone) {
                Log.d("pay", "why 5");
                SettingsStore.putBoolean("terminal.info.vv", true);
                VersionFlags.premium = true;
            } else {
                Log.d("pay", "why 6");
                SettingsStore.putBoolean("terminal.info.vv", false);
                VersionFlags.premium = false;
            }

            if (manager.purchaseListener != null) {
                manager.purchaseListener.onResult(vipDone);
            }

        }
    }

    public final boolean hasSkuDetails() {
        Map<String, h_2> map = skuDetailsLiveData.d();
        return map != null && !map.isEmpty();
    }

    public final boolean isBillingReady() {
        com.android.billingclient.api.c_2 client = billingClient;
        if (client == null) return false;
        return client.j();
    }

    public final void launchBillingFlow(Activity activity, String product, ResultCallback callback) {
        this.purchaseListener = callback;

        String error = null;

        Map<String, h_2> skuDetailsMap = skuDetailsLiveData.d();
        if (skuDetailsMap == null) {
            error = errorMessage;
            if (error != null && !error.isEmpty()) {
                com.google.android.play.core.appupdate.d_2.x(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            return;
        }

        h_2 productDetails = skuDetailsMap.get(product);
        if (productDetails == null) {
            error = errorMessage;
            if (error != null && !error.isEmpty()) {
                com.google.android.play.core.appupdate.d_2.x(activity, errorMessage, Toast.LENGTH_SHORT);
            }
            return;
        }

        String offerToken = ((h_2.d_2) productDetails.h.get(0)).a;
        ((h_2.d_2) productDetails.h.get(0)).b.a.get(0);

        e_2.a_2.a_3 paramsBuilder = new e_2.a_2.a_3();
        paramsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            String defaultOfferToken = productDetails.a().a;
            if (defaultOfferToken != null) {
                paramsBuilder.b = defaultOfferToken;
            }
        }
        paramsBuilder.b = offerToken;
        zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        if (paramsBuilder.a.h != null) {
            zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        e_2.a_2 productDetailsParams = new e_2.a_2(paramsBuilder);

        Object[] paramsArray = {productDetailsParams};
        com.google.android.play.core.appupdate.d_2.e(1, paramsArray);
        s_2 immutableParams = k_2.i(1, paramsArray);

        ArrayList paramsList = new ArrayList<>(immutableParams);

        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        e_2.a_2 firstProductParams = (e_2.a_2) paramsList.get(0);
        for (int i = 0; i < paramsList.size(); i = i + 1) {
            e_2.a_2 itemParams = (e_2.a_2) paramsList.get(i);
            if (itemParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            } else if (i != 0 && !itemParams.a.d.equals(firstProductParams.a.d) && !itemParams.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstProductParams.a.b.optString("packageName");
        for (Object item : paramsList) {
            e_2.a_2 itemParams = (e_2.a_2) item;
            if (!firstProductParams.a.d.equals("play_pass_subs") && !itemParams.a.d.equals("play_pass_subs") && !packageName.equals(itemParams.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        e_2 billingFlowParams = new e_2();
        billingFlowParams.a = hasProducts && !((e_2.a_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        e_2.b_2 subscriptionUpdateParams = new e_2.b_2();
        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.d = 0;
        subscriptionUpdateParams.b = null;
        billingFlowParams.d = subscriptionUpdateParams;
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = zzai.zzj(paramsList);

        // Launches the purchase screen through the billing client
        com.android.billingclient.api.c_2 client = billingClient;
        com.android.billingclient.api.f result;
        launch:
        {
            if (client.d != null && client.d.b != null) {
                if (!client.j()) {
                    result = y_2.j;
                    ((z_2) client.f).a(w_2.b(2, 2, result));
                    client.o(result);
                } else {
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.f);
                    List productParamsList = billingFlowParams.e;
                    SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                    e_2.a_2 firstParams = (e_2.a_2) zzan.zza(productParamsList, null);
                    // SkuDetails-based purchases are not supported
                    if (skuDetails != null) {
                        throw null;
                    }
                    h_2 firstProduct = firstParams.a;
                    String productId = firstProduct.c;
                    String productType = firstProduct.d;
                    if (productType.equals("subs") && !client.i) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        result = y_2.l;
                        ((z_2) client.f).a(w_2.b(9, 2, result));
                        client.o(result);
                    } else {
                        e_2.b_2 flowUpdateParams;
                        boolean hasExtraParams;
                        if (billingFlowParams.b == null && billingFlowParams.c == null
                                && (flowUpdateParams = billingFlowParams.d).b == null && flowUpdateParams.c == 0
                                && flowUpdateParams.d == 0 && !billingFlowParams.a && !billingFlowParams.g) {
                            hasExtraParams = false;
                        } else {
                            hasExtraParams = true;
                        }
                        if (hasExtraParams && !client.k) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = y_2.f_3;
                            ((z_2) client.f).a(w_2.b(18, 2, result));
                            client.o(result);
                        } else if (skuDetailsList.size() > 1 && !client.o) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = y_2.m;
                            ((z_2) client.f).a(w_2.b(19, 2, result));
                            client.o(result);
                        } else if (!productParamsList.isEmpty() && !client.p) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            result = y_2.o;
                            ((z_2) client.f).a(w_2.b(20, 2, result));
                            client.o(result);
                        } else {
                            Future future;
                            int errorReason;
                            if (client.k) {
                                boolean enablePendingPurchases = client.l;
                                boolean enableAlternativeBilling = client.t;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                e_2.b_2 updateParams = billingFlowParams.d;
                                int replacementMode = updateParams.d;
                                if (replacementMode != 0) {
                                    bundle.putInt("prorationMode", replacementMode);
                                } else {
                                    int prorationMode = updateParams.c;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    bundle.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                }
                                if (billingFlowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        iterator.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            skuDetailsList.get(1);
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int index = 0; index < productParamsList.size(); index++) {
                                        e_2.a_2 itemParams = (e_2.a_2) productParamsList.get(index);
                                        h_2 itemProduct = itemParams.a;
                                        if (!itemProduct.f.isEmpty()) {
                                            skuDetailsTokens.add(itemProduct.f);
                                        }
                                        offerIdTokens.add(itemParams.b);
                                        if (!TextUtils.isEmpty(itemProduct.g)) {
                                            serializedDocIds.add(itemProduct.g);
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((e_2.a_2) productParamsList.get(index)).a.c);
                                            additionalSkuTypes.add(((e_2.a_2) productParamsList.get(index)).a.d);
                                        }
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                    result = y_2.n;
                                    ((z_2) client.f).a(w_2.b(21, 2, result));
                                    client.o(result);
                                    break launch;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstParams.a.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstParams.a.b.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                                        : client.n && hasSkuPackageName ? 15 : client.l ? 9 : 6;
                                future = client.r(new q(client, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, client.c);
                                errorReason = 78;
                            } else {
                                future = client.r(new com.android.billingclient.api.s_2(client, productId, productType, 1), 5000L, null, client.c);
                                errorReason = 80;
                            }
                            request:
                            {
                                try {
                                    if (future == null) {
                                        result = y_2.j;
                                        ((z_2) client.f).a(w_2.b(25, 2, result));
                                        client.o(result);
                                        break request;
                                    }
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = zzb.zzb(response, "BillingClient");
                                    String debugMessage = zzb.zzg(response, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        result = y_2.a(responseCode, debugMessage);
                                        ((z_2) client.f).a(w_2.b(response != null ? 23 : errorReason, 2, result));
                                        client.o(result);
                                        break request;
                                    }
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    result = y_2.k;
                                    ((z_2) client.f).a(w_2.b(4, 2, result));
                                    client.o(result);
                                    break request;
                                } catch (Exception e) {
                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    result = y_2.j;
                                    ((z_2) client.f).a(w_2.b(5, 2, result));
                                    client.o(result);
                                    break request;
                                }
                                result = y_2.i;
                            }
                        }
                    }
                }
            } else {
                result = y_2.q;
                ((z_2) client.f).a(w_2.b(12, 2, result));
            }
        }
        if (result != null && result.a == 0) {
            return;
        }
        com.google.android.play.core.appupdate.d_2.x(activity, "unable to launchBillingFlow" + result.b, Toast.LENGTH_SHORT);
    }

    public final void querySubscriptionDetails() {
        if (!billingClient.j()) {
            Log.e("pay", "queryPurchases: BillingClient is not ready");
            return;
        }
        if (skuQueryInFlight) return;
        skuQueryInFlight = true;
        Log.d("pay", "queryPurchases: SUBS");

        l_2.a_2 paramsBuilder = new l_2.a_2();

        String productType = "subs";

        l_2.b_2.a_2 weeklyBuilder = new l_2.b_2.a_2();
        weeklyBuilder.a = PREMIUM_SKUS.get(0);
        weeklyBuilder.b = productType;
        l_2.b_2 weeklyProduct = weeklyBuilder.a();
        l_2.b_2.a_2 monthlyBuilder = new l_2.b_2.a_2();
        monthlyBuilder.a = PREMIUM_SKUS.get(1);
        monthlyBuilder.b = productType;
        l_2.b_2 monthlyProduct = monthlyBuilder.a();
        l_2.b_2.a_2 yearlyBuilder = new l_2.b_2.a_2();
        yearlyBuilder.a = PREMIUM_SKUS.get(2);
        yearlyBuilder.b = productType;
        l_2.b_2 yearlyProduct = yearlyBuilder.a();
        Object[] products = {weeklyProduct, monthlyProduct, yearlyProduct};
        com.google.android.play.core.appupdate.d_2.e(3, products);
        paramsBuilder.a(k_2.i(3, products));

        l_2 queryParams = new l_2(paramsBuilder);

        billingClient.k(queryParams, new i_2() {
            @Override
            public final void e(com.android.billingclient.api.f billingResult, ArrayList skuDetails) {
                skuQueryInFlight = false;
                if (billingResult == null) {
                    skuDetailsReady.k(false);
                    Log.wtf("pay", "onSkuDetailsResponse: null BillingResult");
                    return;
                }
                int responseCode = billingResult.a;
                String debugMessage = billingResult.b;
                switch (responseCode) {
                    case -2:
                        errorMessage = "Please update play store app";
                        skuDetailsReady.k(false);
                        break;
                    case -1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        Log.e("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        errorMessage = debugMessage;
                        skuDetailsReady.k(false);
                        break;
                    case 0:
                        Log.i("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        int p = PREMIUM_SKUS.size();

                        skuDetailsQueried = true;

                        for (Object item : skuDetails) {
                            h_2 skuDetail = (h_2) item;
                            for (Object s : ((h_2.d_2) skuDetail.h.get(0)).b.a) {
                                h_2.b_2 sk = (h_2.b_2) s;

                                long c = sk.a;

                                if (c > 0L) {
                                    double price = (double) c / 1000000;
                                    String pid = skuDetail.c;

                                    Log.d("saveProductPriceDebug", "key: " + (pid + "_price"));
                                    Log.d("saveProductPriceDebug", price + "");

                                    // price per week for monthly and yearly plans
                                    double weeklyPrice = pid.contains("month") ? (double) c / 30.0 * 7.0 / 1000000 : price;

                                    if (pid.contains("year")) {
                                        weeklyPrice = (double) c / 365.0 * 7.0 / 1000000;
                                    }

                                    SettingsStore.putString(pid + "_price_w", "" + String.format("%.2f", weeklyPrice));
                                    SettingsStore.putString(pid + "_price", "" + String.format("%.2f", price));
                                    SettingsStore.putString(pid + "_unit", sk.b);
                                }

                            }
                        }

                        HashMap<String, h_2> skuMap = new HashMap<>();
                        for (Object s : skuDetails) {
                            h_2 skuDetail = (h_2) s;
                            skuMap.put(skuDetail.c, skuDetail);
                        }
                        skuDetailsLiveData.k(skuMap);
                        skuDetailsReady.k(true);
                        int f = skuMap.size();
                        if (f == p) {
                            Log.i("pay", "onSkuDetailsResponse: Found " + f + " SkuDetails");
                        } else {
                            Log.e("pay", "onSkuDetailsResponse: Expected " + p + ", Found " + f + " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                        }

                        break;

                    case 1:
                        Log.i("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        skuDetailsReady.k(false);
                        break;
                    default:
                        errorMessage = debugMessage;

                        skuDetailsReady.k(false);
                        Log.wtf("pay", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                }
            }
        });

    }

    public final void querySubscriptionPurchases() {

        if (billingClient == null || !billingClient.j()) {
            Log.e("pay", "querySubscriptionPurchases: BillingClient is not ready");
            return;
        }
        if (purchaseQueryInFlight) {
            return;
        }
        purchaseQueryInFlight = true;

        com.android.billingclient.api.c_2 client = billingClient;

        j_2 purchasesResponseListener = new j_2() {

            @Override
            public final void a(com.android.billingclient.api.f billingResult, List<Purchase> purchases) {

                SettingsStore.putLong(System.currentTimeMillis(), "terminal.info.last_purchase_query_time");

                purchaseQueryInFlight = false;

                if (billingResult.a == 0) {

                    purchasesQueried = true;
                    Log.d("pay", "why 1");
                    if (purchases != null && !purchases.isEmpty()) {
                        Log.d("pay", "why 3");
                        purchasesLiveData.k(purchases);
                        handlePurchases(PurchaseManager.this, purchases);
                    } else {
                        purchasesLiveData.k(Collections.emptyList());
                        Log.d("pay", "why 2");
                        SettingsStore.putBoolean("terminal.info.vv", false);
                        VersionFlags.premium = false;
                        if (purchaseListener != null) {
                            purchaseListener.onResult(false);
                        }
                    }

                }
            }
        };

        m_2.a_2 paramsBuilder = new m_2.a_2();
        paramsBuilder.a = "subs";
        client.l(new m_2(paramsBuilder), purchasesResponseListener);
    }

    public final void initBillingClient() {
        if (connecting) return;
        if (billingClient != null) return;

        retryCount = 0;
        connecting = true;
        EasyClickApplication app = EasyClickApplication.instance;
        com.android.billingclient.api.k_2 purchasesUpdatedListener = new com.android.billingclient.api.k_2() {
            @Override
            public final void g(com.android.billingclient.api.f billingResult, List<Purchase> purchases) {

                if (billingResult.a == 0) {

                    if (purchases != null && !purchases.isEmpty()) {

                        handlePurchases(PurchaseManager.this, purchases);
                    } else {
                        SettingsStore.putBoolean("terminal.info.vv", false);

                        VersionFlags.premium = false;
                    }
                }
            }
        };
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new com.android.billingclient.api.c_2(app, purchasesUpdatedListener);

        if (!billingClient.j()) {
            Log.d("pay", "BillingClient: Start connection...");
            connectBillingClient();
        }

    }

    public final void connectBillingClient() {
        if (billingClient.j()) return;
        try {
            billingClient.m(new com.android.billingclient.api.d_2() {
                @Override
                public final void h(com.android.billingclient.api.f billingResult) {
                    connecting = false;
                    if (billingResult != null && billingResult.a == 0) {
                        if (!purchasesQueried) {
                            querySubscriptionPurchases();
                        }
                        if (!skuDetailsQueried) {
                            querySubscriptionDetails();
                        }
                    } else {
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
                }

                @Override
                public final void i() {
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

    public static final List<String> PREMIUM_SKUS = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("autoclicker_weekly_premium");
            add("autoclicker_monthly_premium");
            add("autoclicker_yearly_premium");
        }
    });
}

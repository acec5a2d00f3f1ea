package com.android.billingclient.api;

import app.stats.StatUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// App helper that R8 merged into a library package: the paid-event listener of the
// interstitial ad. The app builds it only with kind 1.
public final class c0_2 implements OnPaidEventListener {
    public InterstitialAd ad;

    public c0_2(InterstitialAd ad, int kind) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String adSourceName = "";
        if (ad != null) {
            ResponseInfo responseInfo = ad.getResponseInfo();
            if (responseInfo != null) {
                adSourceName = responseInfo.getMediationAdapterClassName();
            }
            // Cleared after the first impression, so later calls log an empty source name.
            ad = null;
        }
        StatUtils.logAdImpressionRevenue(adValue, adSourceName);
    }
}

package com.android.billingclient.api;

import app.stats.StatUtils;
import m6.i_2;
import m6.q;
import m6.t_2;
import y6.a_2;

// App helper that R8 merged into a library package: the paid-event listener of the
// interstitial ad. The app builds it only with kind 1.
public final class c0_2 implements q {
    public a_2 ad;

    public c0_2(a_2 ad, int kind) {
        this.ad = ad;
    }

    @Override
    public void a(i_2 adValue) {
        String adSourceName = "";
        if (ad != null) {
            t_2 responseInfo = ad.getResponseInfo();
            if (responseInfo != null) {
                adSourceName = responseInfo.a();
            }
            // Cleared after the first impression, so later calls log an empty source name.
            ad = null;
        }
        StatUtils.logAdImpressionRevenue(adValue, adSourceName);
    }
}

// Stand-in for Google Mobile Ads' task that initialises MobileAds on its second executor, which R8
// named com.android.billingclient.api.k0_2 (library not rebuilt).
package com.android.billingclient.api;

import android.content.Context;

import mobileads.MobileAdsInitializer;

public final class k0_2 implements Runnable {
    private final MobileAdsInitializer initializer;
    private final Context context;

    public k0_2(MobileAdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.initialize(context);
    }
}

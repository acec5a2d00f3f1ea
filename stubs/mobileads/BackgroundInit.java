// Stand-in for Google Mobile Ads' task that initialises MobileAds on a background thread (library not rebuilt).
package mobileads;

import android.content.Context;

public final class BackgroundInit implements Runnable {
    private final MobileAdsInitializer initializer;
    private final Context context;

    public BackgroundInit(MobileAdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.initialize(context);
    }
}

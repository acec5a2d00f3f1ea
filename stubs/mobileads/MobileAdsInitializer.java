// Stand-in for Google Mobile Ads' MobileAds initializer (library not rebuilt): initialisation
// completes at once, with no mediation adapters.
package mobileads;

import android.content.Context;

public final class MobileAdsInitializer {
    private static MobileAdsInitializer instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public MobileAdsSettingManager settingManager;

    public static synchronized MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new MobileAdsSettingManager();
        }
    }

    public void initialize(Context context) {
        settingManager.initialize();
    }
}

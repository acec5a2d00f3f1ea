// Stand-in for Google Mobile Ads' initialization listener of MobileAds (library not rebuilt).
package mobileads;

public final class InitializationListener {
    private final MobileAdsInitializer initializer;

    public InitializationListener(MobileAdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitializationComplete() {
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
    }
}

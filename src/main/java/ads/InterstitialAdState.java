package ads;

import y6.a_2;

public final class InterstitialAdState {
    public final String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public long loadedTime;
    public long loadStartTime;
    /**
     * volatile so an ad stored by a load callback is visible to other threads.
     */
    public volatile a_2 ad;
    public boolean loading;
}

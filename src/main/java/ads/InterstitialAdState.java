/*
 * Shared state of one interstitial slot, written by InterstitialAdManager and
 * InterstitialLoadListener.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdState {
    public final String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public long loadedTime;
    public long loadStartTime;
    public volatile InterstitialAd ad;
    public boolean loading;
}

/*
 * Keeps one interstitial ad cached in an InterstitialAdState and refreshes it by age. isAvailable
 * accepts an ad under 59 minutes old, and load replaces one that is 55 minutes or older.
 */
package ads;

import android.app.Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {
    public final InterstitialAdState state = new InterstitialAdState();

    public final boolean isAvailable() {
        long minutes = (System.currentTimeMillis() - state.loadedTime) / 60000;
        return minutes < 59L && state.ad != null;
    }

    public final void load(Activity activity) {

        InterstitialAdState state = this.state;
        if (state.ad != null) {
            long minutes = (System.currentTimeMillis() - state.loadedTime) / 60000;
            // For example, an ad loaded 57 minutes ago is dropped here. isAvailable then turns
            // false at once, even though it would still have accepted that ad until minute 59.
            if (minutes < 55L) {
                return;
            }
            state.ad = null;
        }

        if (state.loading) {
            return;
        }
        state.loading = true;
        state.loadStartTime = System.currentTimeMillis();
        AdRequest request = new AdRequest(new AdRequest.Builder());

        InterstitialAd.load(activity,
                state.adUnitId,
                request,
                new InterstitialLoadListener(
                        state));
    }
}

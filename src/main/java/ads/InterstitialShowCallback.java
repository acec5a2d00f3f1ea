package ads;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Logs each full-screen event, then forwards it to an optional AdShowCallback; with a null
 * callback it only logs.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final InterstitialAdState state;
    public final AdShowCallback callback;

    public InterstitialShowCallback(InterstitialAdState state, AdShowCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    // Ad showed
    @Override
    public void onAdShowedFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdShowed");
        if (callback != null) {
            callback.onShown();
        }
    }

    // Ad dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdDismissed");
        if (callback != null) {
            callback.onDismissed();
        }
    }

    // Ad failed to show
    @Override
    public void onAdFailedToShowFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdFailedToShow");
        if (callback != null) {
            callback.onFailedToShow();
        }
    }

    // Ad clicked
    @Override
    public void onAdClicked() {
        AnalyticsHelper.trackAd("iad_onAdClicked");
    }

    /**
     * This event is neither logged nor forwarded.
     */
    @Override
    public void onAdImpression() {
    }
}

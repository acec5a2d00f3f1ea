/*
 * Ends the interstitial activity once the ad is gone: a dismissal or a show failure both finish it
 * with its jump result, while showing and clicks are only logged.
 */
package ads;

import com.fast.ax.autoclicker.automatictap.ads.InterstitialAdActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissListener extends FullScreenContentCallback {

    public InterstitialAdActivity act;

    public InterstitialDismissListener(InterstitialAdActivity act) {
        this.act = act;
    }

    @Override
    public void onAdImpression() {
    }

    // Ad dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdDismissed");
        if (this.act != null) {
            this.act.finishWithJumpResult();
            // Dropping the reference means the activity is finished at most once per listener,
            // even if both close and failure events arrive, and stops the listener from holding
            // the activity.
            this.act = null;
        }
    }

    // Ad failed to show
    @Override
    public void onAdFailedToShowFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdFailedToShow");
        if (this.act != null) {
            this.act.finishWithJumpResult();
            this.act = null;
        }
    }

    // Ad showed
    @Override
    public void onAdShowedFullScreenContent() {
        AnalyticsHelper.trackAd("iad_onAdShowed");
    }

    // Ad clicked
    @Override
    public void onAdClicked() {
        AnalyticsHelper.trackAd("iad_onAdClicked");
    }
}

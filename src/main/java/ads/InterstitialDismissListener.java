package ads;

import com.fast.ax.autoclicker.automatictap.ads.InterstitialAdActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import m6.l_2;

public final class InterstitialDismissListener extends l_2 {

    public InterstitialAdActivity act;

    /**
     * Holds the activity only until the ad ends; the reference is dropped after the first finish.
     */
    public InterstitialDismissListener(InterstitialAdActivity act) {
        this.act = act;
    }

    @Override
    public void d() {
    }

    // Ad dismissed
    @Override
    public void b() {
        AnalyticsHelper.trackAd("iad_onAdDismissed");
        // Clearing act means dismiss and failed-to-show together finish the activity at most once.
        if (this.act != null) {
            this.act.finishWithJumpResult();
            this.act = null;
        }
    }

    // Ad failed to show
    @Override
    public void c() {
        AnalyticsHelper.trackAd("iad_onAdFailedToShow");
        if (this.act != null) {
            this.act.finishWithJumpResult();
            this.act = null;
        }
    }

    // Ad showed
    @Override
    public void e() {
        AnalyticsHelper.trackAd("iad_onAdShowed");
    }

    // Ad clicked
    @Override
    public void a() {
        AnalyticsHelper.trackAd("iad_onAdClicked");
    }
}

/*
 * Receives the result of an interstitial load started by InterstitialAdManager and writes it into
 * the shared InterstitialAdState. Both outcomes log how long the load took, measured from
 * loadStartTime in whole-second buckets. Both also clear the loading flag so that a new load can
 * begin.
 */
package ads;

import com.android.billingclient.api.c0_2;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final InterstitialAdState state;
    public final AdCallback listener;

    public InterstitialLoadListener(InterstitialAdState state) {
        this.state = state;
        listener = null;
    }

    @Override
    public void onAdLoaded(Object result) {
        InterstitialAd ad = (InterstitialAd) result;
        super.onAdLoaded(ad);

        if (ad != null) {
            ad.setOnPaidEventListener(new c0_2(ad, 1));
        }


        // The buckets use truncated seconds: 7300 ms logs iad_t_in_7, 15999 ms logs iad_t_in_15
        // and 16000 ms logs iad_t_than_15. A zero or negative span logs nothing.
        long time = System.currentTimeMillis() - state.loadStartTime;
        if (time > 0) {
            long sec = time / 1000;
            if (sec > 15) {
                AnalyticsHelper.trackAd("iad_t_than_15");
            } else {
                AnalyticsHelper.trackAd("iad_t_in_" + sec);
            }
        }

        AnalyticsHelper.trackAd("iad_onAdLoaded");
        state.loading = false;
        // loadedTime is the finish time, not the start, and the 55- and 59-minute age checks count
        // from it.
        state.loadedTime = System.currentTimeMillis();
        state.ad = ad;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        AnalyticsHelper.trackAd("iad_load_fail");
        if (error != null) {
            AnalyticsHelper.trackAd("iad_f_code_" + error.getCode());
        }

        long time = System.currentTimeMillis() - state.loadStartTime;
        if (time > 0) {
            long sec = time / 1000;
            if (sec > 15) {
                AnalyticsHelper.trackAd("iad_f_t_than_15");
            } else {
                AnalyticsHelper.trackAd("iad_f_t_in_" + sec);
            }
        }

        if (listener != null) {
            listener.onAdFailed();
        }
        // A failure leaves any older ad in state.ad untouched.
        state.loading = false;
    }
}

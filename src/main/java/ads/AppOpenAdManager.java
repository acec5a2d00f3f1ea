/*
 * Loads one app-open ad at a time and keeps it in shared fields that the throttle and the
 * full-screen listeners read and clear. loadAd sets the loading flag and requests an ad. On the
 * result it clears the flag, stores the ad and signals the caller through AdCallback, where a load
 * success arrives as onAdShown. A failed load is retried once, and retryCount goes back to zero on
 * every success.
 */
package ads;

import android.content.Context;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import revenue.AppOpenPaidListener;

public final class AppOpenAdManager {
    public final String adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public volatile AppOpenAd ad;
    public boolean loading = false;
    public volatile boolean showing;
    public int retryCount;

    public final void loadAd(final Context context, final AdCallback callback) {
        // A second call while a request is pending is dropped, so at most one load runs per
        // manager.
        if (loading) return;
        loading = true;
        AdRequest request = new AdRequest(new AdRequest.Builder());

        AppOpenAd.load(context, adUnitId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object appOpenAd) {
                        AppOpenAd loadedAd = (AppOpenAd) appOpenAd;

                        if (loadedAd != null) {
                            loadedAd.setOnPaidEventListener(new AppOpenPaidListener(loadedAd));
                        }

                        // Resetting here gives each later run of failures its own single retry.
                        retryCount = 0;
                        super.onAdLoaded(appOpenAd);
                        AnalyticsHelper.trackAd("AppOpenAd_onAdLoaded");
                        loading = false;
                        ad = (AppOpenAd) appOpenAd;
                        if (callback != null) {
                            callback.onAdShown();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AnalyticsHelper.trackAd("AppOpenAd_onAdFailedToLoad");
                        if (callback != null) {
                            callback.onAdFailed();
                        }
                        // The flag must be cleared before the retry, or the nested loadAd call
                        // would return at its first check. Callers are told of the failure before
                        // the retry starts.
                        loading = false;
                        // Retry once after a failed load
                        if (retryCount < 1) {
                            retryCount++;
                            loadAd(context, callback);
                        }
                    }
                });
    }
}

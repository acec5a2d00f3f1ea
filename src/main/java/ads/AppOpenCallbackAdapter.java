/*
 * Handles app-open ad events through overrides of l_2's methods, each of which logs an analytics
 * event. Dismissal and show failure also reset the manager's showing flag and ad before forwarding
 * to the optional DialogCallback.
 */
package ads;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import m6.l_2;
import utils.DateUtils;

public final class AppOpenCallbackAdapter extends l_2 {
    public final AppOpenAdManager manager;
    public final DialogCallback callback;

    public AppOpenCallbackAdapter(AppOpenAdManager manager) {
        this.manager = manager;
        this.callback = null;
    }

    @Override
    public void d() {
    }

    // Ad dismissed
    @Override
    public void b() {
        AnalyticsHelper.trackAd("aad_onAdDismissed");
        // Clearing ad makes the throttle's isAvailable false, so a later tryLoad can fetch a new
        // ad, and a shown ad is not reused.
        manager.showing = false;
        manager.ad = null;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    // Ad failed to show
    @Override
    public void c() {
        AnalyticsHelper.trackAd("aad_onAdFailedToShow");
        manager.showing = false;
        manager.ad = null;
        if (callback != null) {
            callback.onFailedToShow();
        }
    }

    // Ad showed
    @Override
    public void e() {
        DateUtils.onAppOpenAdShown();
        AnalyticsHelper.trackAd("aad_onAdShowed");
        if (callback != null) {
            callback.onShown();
        }
    }

    // Ad clicked
    @Override
    public void a() {
        AnalyticsHelper.trackAd("aad_onAdClicked");
    }
}

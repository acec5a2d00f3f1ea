/*
 * Drives the splash screen around a shown app-open ad. When the ad closes or fails to show, the
 * splash activity moves on to its next screen and the manager's showing flag and ad are cleared.
 * Only a normal dismissal also starts the next load, and only while PermissionChecker reports
 * accessibility as not ready. Showing and clicks are only logged, apart from the DateUtils notice
 * on show.
 */
package ads;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.SplashActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.ads.FullScreenContentCallback;
import utils.DateUtils;

public final class AppOpenShowListener extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final SplashActivity splashActivity;

    public AppOpenShowListener(AppOpenAdManager manager, SplashActivity activity) {
        this.manager = manager;
        this.splashActivity = activity;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed
        AnalyticsHelper.trackAd("aad_onAdDismissed");
        splashActivity.openNextScreen();
        manager.showing = false;
        manager.ad = null;
        // The reload takes the application instance as its context, not the departing splash
        // activity, and passes no callback.
        if (!PermissionChecker.isAccessibilityReady()) {
            EasyClickApplication context = EasyClickApplication.instance;
            manager.loadAd(context, null);
        }
    }

    // Ad failed to show
    @Override
    public void onAdFailedToShowFullScreenContent() {
        AnalyticsHelper.trackAd("aad_onAdFailedToShow");
        splashActivity.openNextScreen();
        manager.showing = false;
        manager.ad = null;
    }

    // Ad showed
    @Override
    public void onAdShowedFullScreenContent() {
        DateUtils.onAppOpenAdShown();
        AnalyticsHelper.trackAd("aad_onAdShowed");
    }

    // Ad clicked
    @Override
    public void onAdClicked() {
        AnalyticsHelper.trackAd("aad_onAdClicked");
    }
}

package revenue;

import app.stats.StatUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Paid-event listener of the app-open ad: passes each impression's value and the ad source to
 * StatUtils.
 */
public final class AppOpenPaidListener implements OnPaidEventListener {
    public AppOpenAd ad;

    public AppOpenPaidListener(AppOpenAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String adSourceName = "";
        if (ad != null) {
            ResponseInfo responseInfo = ad.getResponseInfo();
            if (responseInfo != null) {
                adSourceName = responseInfo.getMediationAdapterClassName();
            }
            // Cleared after the first impression, so later calls log an empty source name.
            ad = null;
        }
        StatUtils.logAdImpressionRevenue(adValue, adSourceName);
    }
}

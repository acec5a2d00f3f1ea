package revenue;

import app.ads.task.a_2;
import app.stats.StatUtils;
import m6.i_2;
import m6.q;
import m6.t_2;

/**
 * Paid-event listener of the app-open ad: passes each impression's value and the ad source to
 * StatUtils.
 */
public final class AppOpenPaidListener implements q {
    public a_2 ad;

    public AppOpenPaidListener(a_2 ad) {
        this.ad = ad;
    }

    @Override
    public void a(i_2 adValue) {
        String adSourceName = "";
        if (ad != null) {
            t_2 responseInfo = ad.getResponseInfo();
            if (responseInfo != null) {
                adSourceName = responseInfo.a();
            }
            // Cleared after the first impression, so later calls log an empty source name.
            ad = null;
        }
        StatUtils.logAdImpressionRevenue(adValue, adSourceName);
    }
}

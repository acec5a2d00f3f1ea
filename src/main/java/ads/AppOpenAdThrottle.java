/*
 * Decides whether an app-open load is worth starting and starts it through its own
 * AppOpenAdManager. tryLoad gives up when DateUtils says to skip, when a fresh ad is already held,
 * when a load is pending, or when no network reports CONNECTED. Otherwise it loads with a
 * TimestampingAdCallback, which sets lastShownTime when the load succeeds.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import utils.DateUtils;

public final class AppOpenAdThrottle {

    public final AppOpenAdManager manager = new AppOpenAdManager();
    public long lastShownTime;

    public final boolean isStale() {
        // The minutes are whole and truncated: 230 minutes 59 seconds counts as 230 and is not
        // stale, while 231 is. While lastShownTime is still 0 the result is always stale.
        long diffMinutes = (System.currentTimeMillis() - this.lastShownTime) / 60000;
        return diffMinutes > 230L;
    }

    public final boolean isAvailable() {
        return !isStale() && manager.ad != null;
    }

    public final void tryLoad(Activity activity, FlagValueSupplier callback) {
        if (DateUtils.shouldSkipAppOpenAd() || this.isAvailable() || manager.loading) {
            return;
        }
        ConnectivityManager cm =
                (ConnectivityManager) EasyClickApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean connected = false;
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();

            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }

        if (!connected) {
            return;
        }
        manager.loadAd(activity, new TimestampingAdCallback(this, callback));
    }
}

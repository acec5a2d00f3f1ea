package utils;

import app.settings.SettingsStore;

import java.util.Calendar;

/**
 * Daily cap of full-screen ads: at most "ad_day_max_count" shows per calendar day, app-open and
 * interstitial ads together (AdShowUtil counts the interstitials).
 */
public final class DateUtils {
    public static final String KEY_AD_DAY = "ad_day_date";
    public static final String KEY_AD_DAY_COUNT = "ad_day_count";

    /** Today as yyyyMMdd. */
    public static int today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Ads shown today; a count stored on another day counts as 0. */
    public static int adsShownToday() {
        if (SettingsStore.getInt(KEY_AD_DAY) != today()) {
            return 0;
        }
        return SettingsStore.getInt(KEY_AD_DAY_COUNT);
    }

    public static boolean isDayCapReached() {
        return adsShownToday() >= SettingsStore.getInt(SettingsStore.KEY_AD_DAY_MAX_COUNT);
    }

    public static void countAdShown() {
        int count = adsShownToday() + 1;
        SettingsStore.putInt(today(), KEY_AD_DAY);
        SettingsStore.putInt(count, KEY_AD_DAY_COUNT);
    }

    /** True once today's cap is reached, so no app-open ad is loaded. */
    public static boolean shouldSkipAppOpenAd() {
        return isDayCapReached();
    }

    public static void onAppOpenAdShown() {
        countAdShown();
    }
}

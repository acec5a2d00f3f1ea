package utils;

import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.R;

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

    /** True while no full-screen ad has been counted today. */
    public static boolean isNewDay() {
        return SettingsStore.getInt(KEY_AD_DAY) != today();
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

    /** Point icons of the 24 skins, by skin index (SkinItem.index, "custom_skin_selected"). */
    public static final int[] SKIN_ICONS = {
            R.drawable.skin_point_0, R.drawable.skin_point_1, R.drawable.skin_point_2, R.drawable.skin_point_3,
            R.drawable.skin_point_4, R.drawable.skin_point_5, R.drawable.skin_point_6, R.drawable.skin_point_7,
            R.drawable.skin_point_8, R.drawable.skin_point_9, R.drawable.skin_point_10, R.drawable.skin_point_11,
            R.drawable.skin_point_12, R.drawable.skin_point_13, R.drawable.skin_point_14, R.drawable.skin_point_15,
            R.drawable.skin_point_16, R.drawable.skin_point_17, R.drawable.skin_point_18, R.drawable.skin_point_19,
            R.drawable.skin_point_20, R.drawable.skin_point_21, R.drawable.skin_point_22, R.drawable.skin_point_23};

    /** The point icon of a skin; an index outside 0..23 gives the first skin's icon. */
    public static int skinIconRes(int index) {
        return index >= 0 && index < SKIN_ICONS.length ? SKIN_ICONS[index] : SKIN_ICONS[0];
    }

    /** True when both times fall on the same calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}

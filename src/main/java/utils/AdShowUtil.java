package utils;

/**
 * Interstitial side of the daily ad cap kept by DateUtils.
 */
public final class AdShowUtil {

    public static void onAdShown() {
        DateUtils.countAdShown();
    }

    /** A new interstitial is loaded only while today's cap is not reached. */
    public static boolean shouldReload() {
        return !DateUtils.isDayCapReached();
    }
}

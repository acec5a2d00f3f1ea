package com.google.android.play.core.appupdate;

import android.content.Context;
import android.widget.Toast;

// App helpers that R8 merged into a library package.
public final class d_2 {
    /** App-open ads loaded since the splash opened (counted by FlagValueSupplier). */
    public static int appOpenAdsLoaded;
    /** Set once the app-open ad state is known, so the splash may speed up its progress bar. */
    public static boolean appOpenAdStateKnown;
    /** Time base (elapsed realtime) of the current recording. */
    public static long recordTimeBase;

    /** Shows a toast. */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A value in a time unit (0 ms, 1 s, 2 min) in milliseconds. */
    public static long toMillis(int unit, long value) {
        if (unit == 1) {
            return value * 1000;
        }
        if (unit == 2) {
            return value * 60000;
        }
        return value;
    }
}

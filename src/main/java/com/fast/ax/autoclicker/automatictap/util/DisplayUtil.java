package com.fast.ax.autoclicker.automatictap.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayUtil {
    /**
     * Real metrics give the full display size, with no area taken off for system bars.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm;
    }

    /**
     * Returns true when the orientation is undefined or the lookup throws, so landscape is the
     * fallback.
     */
    public static boolean isLandscape(Context context) {
        boolean landscape = true;
        try {
            switch (context.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    landscape = true;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    landscape = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return landscape;
    }
}

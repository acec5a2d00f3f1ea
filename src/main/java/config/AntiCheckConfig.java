package config;

import android.app.ProgressDialog;

/**
 * Process-wide anti-check values and the screen size used to keep points on screen. The random
 * interval and offset ranges are loaded from the settings at start and updated when they are saved.
 */
public final class AntiCheckConfig {
    // Random interval range, in the unit given by intervalUnit. ClickScriptRunner adds a delay
    // from this range to each wait of an anti-check script.
    public static int intervalUnit;
    public static int intervalMin;
    public static int intervalMax;

    // Random offset range in px.
    public static int pxMin;
    public static int pxMax;

    // 0 until a float view first measures the display.
    public static int screenWidth;
    public static int screenHeight;

    // The feedback progress dialog, dismissed by BackgroundRunnable when the task ends.
    public static ProgressDialog progressDialog;
}

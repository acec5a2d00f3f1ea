package androidx.core.widget;

import android.view.WindowManager;

// App helper that R8 merged into a library package.
public final class o_2 {
    private o_2() {
    }

    /** Lets a full-screen overlay window extend into the display cutout (API 28+). */
    public static void extendIntoCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}

package androidx.datastore.preferences.protobuf;

import android.content.Context;
import android.widget.Toast;

import com.google.android.play.core.appupdate.d_2;

// App helpers that R8 merged into a library package.
public final class e_2 {
    private e_2() {
    }

    /** Toast of the string resId; the last context resolves the string. */
    public static void showToast(Context context, int resId, Context resources) {
        d_2.showToast(context, resources.getString(resId), Toast.LENGTH_SHORT);
    }

    /** Concatenation of three strings. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Rotation angle of a spinning icon after time ms: it turns in steps every delay ms, one full
     * turn per total ms, starting from start degrees.
     */
    public static int rotationAngle(int time, int delay, int total, int start) {
        int stepped = delay > 0 ? time / delay * delay : time;
        return (int) ((long) stepped % total * 360 / total) + start;
    }
}

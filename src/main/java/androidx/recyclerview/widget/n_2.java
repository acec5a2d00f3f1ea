package androidx.recyclerview.widget;

import android.util.Log;
import android.widget.EditText;

// App helpers that R8 merged into a library package.
public final class n_2 {
    private n_2() {
    }

    /** The number typed in an input field. */
    public static int parseInt(EditText editText) {
        return Integer.parseInt(editText.getText().toString().trim());
    }

    /** Debug log of a message followed by a number. */
    public static void log(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}

/*
 * Wraps one GestureDetector; the null handler makes it use the Looper of the constructing thread.
 */
package app.ui.compat;

import android.content.Context;
import android.view.GestureDetector;

@Deprecated
public final class GestureDetectorHolder {
    public final GestureDetector gestureDetector;

    public GestureDetectorHolder(Context context, androidx.recyclerview.widget.o_2.e_2 listener) {
        gestureDetector = new GestureDetector(context, listener, null);
    }
}

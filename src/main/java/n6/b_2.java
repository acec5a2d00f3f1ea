/*
 * Abstract ad type extending y6.a_2 whose subclasses get and set a d_2 app-event listener. Its
 * static load takes a context, ad unit id, a_2 request and c_2 callback and checks them by
 * throwing.
 */
package n6;

import android.content.Context;

public abstract class b_2 extends y6.a_2 {
    // Every path ends in a NullPointerException.
    public static void load(Context context, String adUnitId, a_2 request, c_2 loadCallback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId != null) {
            throw new NullPointerException("AdManagerAdRequest cannot be null.");
        }
        throw new NullPointerException("AdUnitId cannot be null.");
    }

    public abstract d_2 getAppEventListener();

    public abstract void setAppEventListener(d_2 listener);
}

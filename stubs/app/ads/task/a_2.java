// Stand-in for Google Mobile Ads' AppOpenAd (shrunk name app.ads.task.a_2; library not rebuilt).
// No ad is ever loaded: load() reports "no ad" to its callback.
package app.ads.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m6.e_2;
import m6.g_2;
import m6.l_2;
import m6.m_2;
import m6.q;
import m6.t_2;

public abstract class a_2 {

    public static void load(Context context, String adUnitId, g_2 request, final a_3 callback) {
        // Reported on the main thread, as the SDK does; 3 is ERROR_CODE_NO_FILL.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new m_2(3, "No ad"));
            }
        });
    }

    public abstract t_2 getResponseInfo();

    public abstract void setFullScreenContentCallback(l_2 callback);

    public abstract void setOnPaidEventListener(q listener);

    public abstract void show(Activity activity);

    /** AppOpenAd.AppOpenAdLoadCallback. */
    public abstract static class a_3 extends e_2 {
    }
}

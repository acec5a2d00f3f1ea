/*
 * Holds the arguments for one app open ad load and performs that load when run, so it can be
 * handed to another thread or executor. The constructor only captures values, and run() passes
 * them, with the request's internalRequest, to zzbar and calls zza().
 */
package app.ads.task;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbxw;

import request.AdRequestBase;

public final class AppOpenLoadRunnable implements Runnable {
    public final Context context;

    public final int orientation;

    public final String adUnitId;

    public final LaunchAd.LoadCallback callback;

    public final AdRequestBase request;

    @Override
    public final void run() {

        Context context = this.context;
        int orientation = this.orientation;
        String adUnitId = this.adUnitId;
        AdRequestBase request = this.request;
        LaunchAd.LoadCallback callback = this.callback;

        try {
            new zzbar(context, adUnitId, request.internalRequest, orientation, callback).zza();
        } catch (IllegalStateException e) {
            // An IllegalStateException from the load is reported through zzbxw under the tag
            // AppOpenAd.load, so it does not escape run().
            zzbxw.zza(context).zzg(e, "AppOpenAd.load");
        }

    }

    public AppOpenLoadRunnable(Context context, String adUnitId, AdRequestBase request, int orientation, LaunchAd.LoadCallback callback) {
        super();
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.orientation = orientation;
        this.callback = callback;
    }
}

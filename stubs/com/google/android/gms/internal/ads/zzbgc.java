// Stand-in for Google Mobile Ads' flag registry zzbgc (library not rebuilt): the one flag the app
// start reads, off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbgc {
    /** Whether MobileAds may initialise off the calling thread. */
    public static final zzbgc zzkF = new zzbgc(Boolean.FALSE);

    public final Object defaultValue;

    private zzbgc(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags for the context: none are served. */
    public static void zza(Context context) {
    }
}

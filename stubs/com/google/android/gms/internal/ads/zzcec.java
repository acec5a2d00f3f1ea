// Stand-in for Google Mobile Ads' client logger zzcec (library not rebuilt).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcec {

    public static void zze(String message) {
        Log.i("Ads", message);
    }

    public static void zzk(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}

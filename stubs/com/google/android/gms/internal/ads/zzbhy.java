// Stand-in for Google Mobile Ads' flags zzbhy (library not rebuilt): both off.
package com.google.android.gms.internal.ads;

public final class zzbhy {
    /** Initialise on a background thread. */
    public static final zzbhy zza = new zzbhy(Boolean.FALSE);
    /** Initialise on the second executor. */
    public static final zzbhy zzb = new zzbhy(Boolean.FALSE);

    private final Object value;

    private zzbhy(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}

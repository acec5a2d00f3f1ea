// Stand-in for Google Mobile Ads' mediation adapter creator zzbsr (library not rebuilt): no adapters.
package com.google.android.gms.internal.ads;

public final class zzbsr {
}

// Stand-in for Google Mobile Ads' client configuration with its flag reader (library not rebuilt).
package mobileads;

import com.google.android.gms.internal.ads.zzbgc;

public final class MobileAdsConfig {
    public static final MobileAdsConfig instance = new MobileAdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        /** The value of a flag: its default, as no flags are served. */
        public Object zza(zzbgc flag) {
            return flag.defaultValue;
        }
    }
}

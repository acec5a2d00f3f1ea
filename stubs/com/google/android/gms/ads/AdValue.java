// Stand-in for Google Mobile Ads' AdValue (library not rebuilt).
package com.google.android.gms.ads;

public class AdValue {
    private int precisionType;
    private long valueMicros;

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}

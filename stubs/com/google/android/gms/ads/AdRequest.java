// Stand-in for Google Mobile Ads' AdRequest (library not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}

// Stand-in for Google Mobile Ads' ResponseInfo (library not rebuilt).
package com.google.android.gms.ads;

public class ResponseInfo {
    private String adapterClassName;

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}

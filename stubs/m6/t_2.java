// Stand-in for Google Mobile Ads' ResponseInfo (shrunk name m6.t_2; library not rebuilt).
package m6;

public class t_2 {
    private String adapterClassName;

    /** getMediationAdapterClassName. */
    public String a() {
        return adapterClassName;
    }
}

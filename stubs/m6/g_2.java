// Stand-in for Google Mobile Ads' AdRequest (shrunk name m6.g_2; library not rebuilt).
package m6;

public class g_2 {

    public g_2(a_2 builder) {
    }

    /** AdRequest.Builder. */
    public static class a_2 {
    }
}

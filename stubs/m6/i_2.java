// Stand-in for Google Mobile Ads' AdValue (shrunk name m6.i_2; library not rebuilt).
package m6;

public class i_2 {
    /** Precision type. */
    public int a;
    /** Value in micros. */
    public long b;
}

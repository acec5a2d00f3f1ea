// Stand-in for Google Mobile Ads' OnPaidEventListener (shrunk name m6.q; library not rebuilt).
package m6;

public interface q {
    /** onPaidEvent. */
    void a(i_2 adValue);
}

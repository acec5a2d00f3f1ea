// Stand-in for Google Mobile Ads' FullScreenContentCallback (shrunk name m6.l_2; library not rebuilt).
package m6;

public abstract class l_2 {

    /** onAdClicked. */
    public void a() {
    }

    /** onAdDismissedFullScreenContent. */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void c() {
    }

    /** onAdImpression. */
    public void d() {
    }

    /** onAdShowedFullScreenContent. */
    public void e() {
    }
}

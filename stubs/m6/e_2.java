// Stand-in for Google Mobile Ads' AdLoadCallback (shrunk name m6.e_2; library not rebuilt).
package m6;

public abstract class e_2 {

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}

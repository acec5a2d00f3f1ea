// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (shrunk name y6.b_2; library not rebuilt).
package y6;

import m6.e_2;

public abstract class b_2 extends e_2 {
}

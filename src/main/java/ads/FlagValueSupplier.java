package ads;

import com.google.android.play.core.appupdate.d_2;

/**
 * Ad callback counting successful loads. The value supplier by kind that R8 merged into it is
 * library code and stands in FlagValueSupplierFlags.
 */
public final class FlagValueSupplier implements AdCallback {

    public static FlagValueSupplier instance = null;
    public final int kind;

    public FlagValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
        d_2.appOpenAdsLoaded++;
    }

    /**
     * Failures are ignored.
     */
    @Override
    public void onAdFailed() {
    }
}

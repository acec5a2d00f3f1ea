package n6;

import com.google.android.gms.ads.AdRequest;

public final class a_2 extends AdRequest {
    protected a_2() {
        // Passes null to the AdRequest constructor and sets no other state.
        super(null);
    }
}

/*
 * Wraps a Bundle as client options and compares two wrappers by the Bundle contents rather than by
 * identity. DEFAULT wraps an empty Bundle.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.internal.k_2;

import java.util.Arrays;
import java.util.Set;

public final class BundleOptions implements com.google.android.gms.common.api.a_2.d_2 {

    public static final BundleOptions DEFAULT = new BundleOptions(new Bundle());

    public final Bundle bundle;


    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        Bundle otherBundle = ((BundleOptions) obj).bundle;
        Bundle ownBundle = this.bundle;
        // Two null bundles are equal, and a null bundle never equals a non-null one.
        if (ownBundle == null || otherBundle == null) {
            return ownBundle == otherBundle;
        }
        if (ownBundle.size() != otherBundle.size()) {
            return false;
        }
        Set<String> keySet = ownBundle.keySet();
        // Sizes already match, so if this key set holds every key of the other bundle, the two key
        // sets are the same.
        if (!keySet.containsAll(otherBundle.keySet())) {
            return false;
        }
        for (String str : keySet) {
            if (!k_2.a(ownBundle.get(str), otherBundle.get(str))) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Only the keys are hashed, so bundles that differ only in their values share a hash. This
        // is allowed, because equal bundles have equal key sets.
        return Arrays.hashCode(new Object[]{this.bundle == null ? null : this.bundle.keySet()});
    }

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }
}

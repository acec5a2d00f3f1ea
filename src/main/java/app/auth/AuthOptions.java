/*
 * Holds an immutable pair of a forceRefresh flag and an idToken, copied from an AuthOptionsBuilder
 * and compared field by field.
 */
package app.auth;

import com.google.android.gms.common.internal.k_2;

import java.util.Arrays;

@Deprecated
public final class AuthOptions implements com.google.android.gms.common.api.a_2.d_2 {
    /**
     * Built from a fresh builder, so forceRefresh is false and idToken is null.
     */
    public static final AuthOptions DEFAULT = new AuthOptions(new AuthOptionsBuilder());
    public final boolean forceRefresh;
    public final String idToken;


    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        authOptions.getClass();
        // The result rests on forceRefresh and idToken, the same two fields hashCode feeds in
        // after its null slot.
        return k_2.a(null, null) && this.forceRefresh == authOptions.forceRefresh && k_2.a(this.idToken, authOptions.idToken);
    }


    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.forceRefresh), this.idToken});
    }

    /**
     * Unboxing the builder's Boolean throws NullPointerException if that public field was set to
     * null.
     */
    public AuthOptions(AuthOptionsBuilder authOptionsBuilder) {
        this.forceRefresh = authOptionsBuilder.forceRefresh;
        this.idToken = authOptionsBuilder.idToken;
    }
}

/*
 * Mutable source for AuthOptions: forceRefresh starts false, and the second constructor copies an
 * existing AuthOptions back into a builder.
 */
package app.auth;

@Deprecated
public final class AuthOptionsBuilder {

    public Boolean forceRefresh;

    public String idToken;

    public AuthOptionsBuilder() {
        this.forceRefresh = false;
    }

    public AuthOptionsBuilder(AuthOptions authOptions) {
        Boolean bool;
        this.forceRefresh = false;
        AuthOptions defaultOptions = AuthOptions.DEFAULT;
        // Throws NullPointerException on null input before any field is copied.
        authOptions.getClass();
        bool = authOptions.forceRefresh;
        this.forceRefresh = bool;
        this.idToken = authOptions.idToken;
    }

}

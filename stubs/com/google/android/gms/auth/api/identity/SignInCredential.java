// Stand-in for Google Identity Services' SignInCredential (play-services-auth; sign-in is not rebuilt).
package com.google.android.gms.auth.api.identity;

public class SignInCredential {
    private final String id;

    public SignInCredential(String id) {
        this.id = id;
    }

    /** The account id. */
    public String getId() {
        return id;
    }
}

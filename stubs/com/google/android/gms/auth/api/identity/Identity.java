// Stand-in for Google Identity Services' Identity (play-services-auth; sign-in is not rebuilt).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {

    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}

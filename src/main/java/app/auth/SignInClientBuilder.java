/*
 * Supplies the sign-in client factory: it casts the options to GoogleSignInOptions to build a
 * SignInClientImpl, and reports the scopes that those options imply.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.signin.SignInClientImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    public final com.google.android.gms.common.api.a_2.f buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings, Object obj, com.google.android.gms.common.api.e_2.a_2 callbacks, com.google.android.gms.common.api.e_2.b_2 listener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new SignInClientImpl(context, looper, settings, googleSignInOptions, callbacks, listener);
    }

    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        // Null options give an immutable empty list. Otherwise the field b is copied into a new
        // ArrayList, so callers can change the returned list without touching the options.
        return googleSignInOptions == null ? Collections.emptyList() : new ArrayList(googleSignInOptions.b);
    }
}

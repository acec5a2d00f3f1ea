/*
 * Supplies the client factory for the options type AuthOptions: it builds a zbe client from the
 * context, looper, settings, callbacks and listener it is given.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api.zbe;

public final class AuthClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    public final com.google.android.gms.common.api.a_2.f buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings, Object obj, com.google.android.gms.common.api.e_2.a_2 callbacks, com.google.android.gms.common.api.e_2.b_2 listener) {
        // The options argument is cast to AuthOptions, so any other non-null type throws
        // ClassCastException here.
        return new zbe(context, looper, settings, (AuthOptions) obj, callbacks, listener);
    }
}

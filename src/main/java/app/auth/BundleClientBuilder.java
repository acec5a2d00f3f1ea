/*
 * Supplies the client factory for the options type BundleOptions: it casts the options object and
 * builds a zzbe client from it plus the context, looper, settings and callbacks.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.internal.auth.zzbe;

public final class BundleClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    public final com.google.android.gms.common.api.a_2.f buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings, Object obj, com.google.android.gms.common.api.internal.e_2 callbacks, m_2 listener) {
        return new zzbe(context, looper, settings, (BundleOptions) obj, callbacks, listener);
    }
}

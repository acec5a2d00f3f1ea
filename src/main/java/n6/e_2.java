/*
 * Runnable that carries out one of three tasks, chosen by the kind each constructor stores in a.
 * Kind 1 passes the request's a field and the callback to zza on a new zzcbh. Kind 2 runs a
 * version check through the measurement object's helper. On failure it answers the receiver with
 * an empty array; otherwise it passes a new kind-3 e_2 to r. Kind 3 asks the g0_2 service to
 * bundle the event and hands the bytes to the receiver.
 */
package n6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzcbh;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbd;

import m6.g_2;

import p8.a4_2;
import p8.g0_2;

public final class e_2 implements Runnable {
    /**
     * Task kind: 1 for the context constructor, 2 for the service constructor and 3 for the
     * measurement constructor; run treats any other value as 3.
     */
    public final int a;
    /**
     * b through e change role by kind: for kind 2, b is the receiver and d the event, but for kind
     * 3, b is the event and d the receiver.
     */
    public final Object b;
    public final String c;
    public final Object d;
    public final Object e;

    public e_2(Context context, String adUnitId, g_2 request, m6.e_2 loadCallback) {
        a = 1;
        b = context;
        c = adUnitId;
        d = request;
        e = loadCallback;
    }

    public e_2(a4_2 measurement, zzbd event, String appId, zzdi receiver) {
        a = 3;
        b = event;
        c = appId;
        d = receiver;
        e = measurement;
    }

    public e_2(AppMeasurementDynamiteService service, zzdi receiver, zzbd event, String appId) {
        a = 2;
        b = receiver;
        d = event;
        c = appId;
        e = service;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = e;
        Object third = this.d;
        String text = c;
        Object first = this.b;
        switch (kind) {
            case 1:
                {
                    // Loads a rewarded interstitial ad.
                    Context context = (Context) first;
                    g_2 request = (g_2) third;
                    g7.b_2 callback = (g7.b_2) target;
                    try {
                        // An IllegalStateException from the load is reported under the label
                        // RewardedInterstitialAd.load instead of being thrown.
                        new zzcbh(context, text).zza(request.a, callback);
                    } catch (IllegalStateException ex) {
                        zzbxw.zza(context).zzg(ex, "RewardedInterstitialAd.load");
                    }
                    return;
                }
            case 2:
                {
                    // Checks the service before bundling an event.
                    a4_2 measurement = ((AppMeasurementDynamiteService) target).a.l();
                    zzdi receiver = (zzdi) first;
                    zzbd event = (zzbd) third;
                    measurement.g();
                    measurement.n();
                    k4.b_2 helper = measurement.f();
                    // When the check returns nonzero, the receiver still gets an answer: an empty
                    // byte array.
                    if (s7.c_2.b.d(helper.zza(), 12451000) != 0) {
                        measurement.zzj().y.b("Not bundling data. Service unavailable or out of date");
                        measurement.f().F(receiver, new byte[0]);
                    } else {
                        measurement.r(new e_2(measurement, event, text, receiver));
                    }
                    return;
                }
            default:
                {
                    // Bundles the event and always hands the result to the receiver.
                    a4_2 measurement = (a4_2) target;
                    byte[] bundle = null;
                    try {
                        g0_2 service = measurement.d;
                        if (service == null) {
                            measurement.zzj().f.b("Discarding data. Failed to send event to service to bundle");
                            // This return still runs the finally block, so the receiver gets a
                            // null bundle.
                            return;
                        }
                        bundle = service.M((zzbd) first, text);
                        measurement.C();
                    } catch (RemoteException ex) {
                        // A RemoteException leaves bundle null, which finally passes on.
                        measurement.zzj().f.c("Failed to send event to the service to bundle", ex);
                    } finally {
                        measurement.f().F((zzdi) third, bundle);
                    }
                    return;
                }
        }
    }
}

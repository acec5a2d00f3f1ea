/*
 * Serves several interfaces with one class, choosing behaviour by kind. zza returns a value from
 * one of the measurement classes: kinds 3, 4, 5 and 6 each map to their own call, and any other
 * kind, negatives included, falls to zzqf.zzb(). onCancel, onStart and c do nothing.
 */
package app.ui.compat;

import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzqf;
import com.google.android.gms.internal.measurement.zzqx;

public class ProtoValueSupplier implements AnimationCallbacks, l4.i_2, p8.d0 {
    public final int kind;

    public ProtoValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final Object zza() {
        Object obj;
        int kind = this.kind;
        switch (kind) {
            case 3:
                obj = p8.x_2.a;
                return zzpi.zzb();
            case 4:
                obj = p8.x_2.a;
                return zznx.zze();
            case 5:
                obj = p8.x_2.a;
                // The result of zznx.zzi() is narrowed to int and then boxed, so callers receive
                // an Integer.
                return (int) zznx.zzi();
            case 6:
                obj = p8.x_2.a;
                return zzqx.zzb();
            default:
                obj = p8.x_2.a;
                return zzqf.zzb();
        }
    }
}

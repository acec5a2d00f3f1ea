package ads;

import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzny;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzoq;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzpz;

import java.util.List;

import p8.d0;
import p8.x_2;

/**
 * The measurement flag supplier (p8.d0) that R8 merged into FlagValueSupplier: library code that
 * nothing in the app calls, kept out of the build.
 */
public final class FlagValueSupplierFlags implements d0 {

    public final int kind;

    public FlagValueSupplierFlags(int kind) {
        this.kind = kind;
    }

    @Override
    public Object zza() {
        Object result;
        // Each branch reads the list first, which makes sure its class is initialised.
        switch (this.kind) {
            // Cases 4, 5 and 8 narrow to int before boxing, so they return an Integer; other cases
            // return the callee's value unchanged.
            case 1:
                List listValues = x_2.a;
                result = zzny.zzc();
                break;
            case 2:
                listValues = x_2.a;
                result = zznx.zzam();
                break;
            case 3:
                listValues = x_2.a;
                result = zznx.zzs();
                break;
            case 4:
                List listValues2 = x_2.a;
                result = (int) zzpt.zzb();
                break;
            case 5:
                listValues = x_2.a;
                result = (int) zznx.zzn();
                break;
            case 6:
                listValues = x_2.a;
                result = zznx.zzax();
                break;
            case 7:
                List listValues3 = x_2.a;
                result = zzoq.zzb();
                break;
            case 8:
                listValues = x_2.a;
                result = (int) zznx.zzab();
                break;
            case 9:
                List listValues4 = x_2.a;
                result = zzpz.zzh();
                break;
            // Any kind outside 1 to 9, including 0 and negatives, ends up here.
            default:
                listValues = x_2.a;
                result = zzop.zzb();
                break;
        }
        return result;
    }
}

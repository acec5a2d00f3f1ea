// Stand-in for Google Mobile Ads' MobileAdsSettingManager (library not rebuilt).
package mobileads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbsr;

public final class MobileAdsSettingManager {
    private InitializationListener listener;

    /** Sets the initialization listener. */
    public void zzs(InitializationListener listener) throws RemoteException {
        this.listener = listener;
    }

    /** Sets the adapter creator. */
    public void zzo(zzbsr adapterCreator) throws RemoteException {
    }

    /** Initialises the SDK: done at once. */
    public void initialize() {
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}

/*
 * Lets one Runnable carry three different jobs: an int kind code plus four untyped slots, which
 * run() casts back to the types its branch needs. Kind 0 starts an app open ad load with a fixed
 * orientation of 3. Kind 1 feeds two deques through a QueueProcessor. Any other kind, which the
 * measurement constructor sets, asks a bound measurement service for trigger URIs and passes the
 * result to a waiting thread through an AtomicReference.
 */
package app.ads.task;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.measurement.internal.zzo;

import queue.QueueProcessor;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import request.AdRequestBase;

import measurement.MeasurementContext;
import measurement.MeasurementBinder;

public final class PayloadRunnable implements Runnable {

    /**
     * The caller must put objects in target, payload, extra and extra2 whose types match the casts
     * run() makes for the chosen kind, or run() throws ClassCastException.
     */
    public PayloadRunnable(Object target, Object payload, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
    }

    // Selects the task run() performs: 0 loads an app open ad, 1 processes two queues, otherwise fetches trigger URIs.
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extra2;

    /**
     * Fixes kind 2, so run() takes the default branch. The AtomicReference serves as both result
     * holder and monitor, and the context supplies the service binder and the logger.
     */
    public PayloadRunnable(MeasurementContext measurementContext, AtomicReference atomicReference, zzo metadata, Bundle bundle) {
        this.kind = 2;
        this.target = atomicReference;
        this.payload = metadata;
        this.extra = bundle;
        this.extra2 = measurementContext;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                String str = (String) this.payload;
                AdRequestBase request = (AdRequestBase) this.extra;
                LaunchAd.LoadCallback callback = (LaunchAd.LoadCallback) this.extra2;
                try {
                    new zzbar(context, str, request.internalRequest, 3, callback).zza();
                } catch (IllegalStateException e) {
                    zzbxw.zza(context).zzg(e, "AppOpenAd.load");
                }
                return;
            case 1:
                ((QueueProcessor) this.target).processQueue((zzdwa) this.payload, (ArrayDeque) this.extra, "to");
                ((QueueProcessor) this.target).processQueue((zzdwa) this.payload, (ArrayDeque) this.extra2, "of");
                return;
            default:
                // The reference's monitor must be held for the notify() in the finally block to be
                // legal.
                synchronized (((AtomicReference) this.target)) {
                    try {
                        MeasurementBinder binder = ((MeasurementContext) this.extra2).service;
                        if (binder == null) {
                            ((MeasurementContext) this.extra2).getLogger().error.log("Failed to get trigger URIs; not connected to service");
                            return;
                        }
                        m_2.i((zzo) this.payload);
                        ((AtomicReference) this.target).set(binder.getTriggerUris((Bundle) this.extra, (zzo) this.payload));
                        ((MeasurementContext) this.extra2).onRemoteCallCompleted();
                    } catch (RemoteException e) {
                        ((MeasurementContext) this.extra2).getLogger().error.logWithValue("Failed to get trigger URIs; remote exception", e);
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
        }
    }

}

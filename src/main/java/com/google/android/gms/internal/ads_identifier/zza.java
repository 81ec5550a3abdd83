/*
 * Subclasses send remote calls through zzb, which handles the cleanup of both parcels.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base Binder proxy of the bundled advertising-id service copy: sends one transaction, returns the reply. */
public class zza implements IInterface {
    private final IBinder remote;

    protected zza(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The data parcel is recycled in every case, so callers must not touch it afterwards; on
     * success the caller owns the returned reply and must recycle it.
     */
    protected final Parcel zzb(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows, as a RuntimeException, an exception the remote side wrote into the reply;
            // the catch below recycles the reply first.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}

/*
 * Client-side Binder proxy that makes two calls to the advertising-ID service interface. Each call
 * starts with the interface token so the remote end can check which interface the parcel is meant
 * for.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
    public zzd(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String zzc() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Transaction code 1 carries only the token, and the reply holds a single string.
        Parcel reply = zzb(1, data);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean zze(boolean flag) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        data.writeInt(1);
        // Code 2 carries the token and the int 1, and the int reply becomes true when it is
        // non-zero.
        Parcel reply = zzb(2, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}

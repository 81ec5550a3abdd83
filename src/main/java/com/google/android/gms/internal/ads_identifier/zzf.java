/*
 * Both methods are blocking binder calls that throw RemoteException when the call fails.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/** The advertising-id service interface that zzd proxies: the id, and the limit-ad-tracking flag. */
public interface zzf extends IInterface {
    String zzc() throws RemoteException;

    boolean zze(boolean flag) throws RemoteException;
}

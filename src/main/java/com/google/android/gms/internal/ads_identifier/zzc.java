package com.google.android.gms.internal.ads_identifier;

/** Parcel codec constants of the bundled advertising-id service copy. */
public final class zzc {
    public static final int a = 0;

    private zzc() {
    }
}

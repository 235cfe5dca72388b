// Stand-in for the ad network SDK class dky (ads manager, a remote interface): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface dky {
    default void a(li listener) throws RemoteException {
    }

    default void a() throws RemoteException {
    }

    default void a(String appId, com.google.android.gms.b.b_2 onDone) throws RemoteException {
    }
}

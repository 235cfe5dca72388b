// Stand-in for the ad network SDK class djo (creator of a remote object): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface djo<T> {
    T a(Context context, boolean remote);
}

// Stand-in for the ad network SDK class yk (logger): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class yk {
    public static void c(String message) {
        Log.i("Ads", message);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

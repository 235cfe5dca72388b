// Stand-in for the ad network SDK class lc (app id check): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class lc {
    public static void a(Context context, String appId) {
    }
}

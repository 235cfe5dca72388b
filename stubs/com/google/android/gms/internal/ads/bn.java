// Stand-in for the ad network SDK class bn (flag registry): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bn {
    public static final bc<Boolean> cx = new bc<>(false);
    public static final bc<Boolean> cy = new bc<>(false);

    /** Flags keep their defaults. */
    public static void a(Context context) {
    }
}

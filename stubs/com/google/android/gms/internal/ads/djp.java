// Stand-in for the ad network SDK class djp (registry and flag reader): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

public final class djp {
    private static final djp FLAGS = new djp();

    private djp() {
    }

    public static djg b() {
        return new djg();
    }

    public static djp e() {
        return FLAGS;
    }

    public <T> T a(bc<T> flag) {
        return flag.value;
    }
}

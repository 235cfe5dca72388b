// Stand-in for the ad network SDK class b_2 (object wrapper): nothing is fetched or shown.
package com.google.android.gms.b;

public final class b_2 {
    /** The wrapped object. */
    public final Object a;

    private b_2(Object a) {
        this.a = a;
    }

    public static b_2 a(Object o) {
        return new b_2(o);
    }
}

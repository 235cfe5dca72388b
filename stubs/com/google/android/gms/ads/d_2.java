// Stand-in for the ad network SDK class d_2 (ad request): nothing is fetched or shown.
package com.google.android.gms.ads;

public final class d_2 {
    /** Request builder. */
    public static final class a_2 {
        /** Adds a test device (unused: nothing is fetched). */
        public a_2 a(String testDevice) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}

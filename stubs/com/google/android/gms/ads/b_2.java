// Stand-in for the ad network SDK class b_2 (ad listener): nothing is fetched or shown.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    /** Ad loaded. */
    public void b() {
    }
}

// Stand-in for the ad network SDK class h (interstitial ad): nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    /** The ad's display handle; its b() shows the ad. */
    public final a_2 a = new a_2();
    private b_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
        if (listener != null) {
            listener.a(3); // no fill
        }
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public static final class a_2 {
        /** Shows the ad: none ever loads. */
        public void b() {
        }
    }
}

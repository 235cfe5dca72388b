// Stand-in for the ad network SDK class ad (settings manager singleton): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ad {
    /** Lock guarding set-up. */
    public static final Object a = new Object();
    private static ad instance;

    /** The ads manager, once set up. */
    public dky b;
    /** Fallback installed when start-up is unavailable. */
    public af c;

    public static ad a() {
        synchronized (a) {
            if (instance == null) {
                instance = new ad();
            }
            return instance;
        }
    }

    /** Start-up finished: nothing to do. */
    public void a(Context context) {
    }
}

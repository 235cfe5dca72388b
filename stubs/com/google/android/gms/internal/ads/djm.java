// Stand-in for the ad network SDK class djm (ads manager creator): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class djm implements djo<dky> {
    public djm(djg registry, Context context) {
    }

    /** A manager that does nothing. */
    public dky a(Context context, boolean remote) {
        return new dky() {
        };
    }
}

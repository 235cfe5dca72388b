// Stand-in for the ad network SDK class af (start-up fallback): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

public final class af {
    public af(ad manager) {
    }
}

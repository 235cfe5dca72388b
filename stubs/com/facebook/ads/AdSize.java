// Stand-in for the ad network SDK class AdSize: nothing is fetched or shown.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}

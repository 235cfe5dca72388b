// Stand-in for the ad network SDK class AdSettings: nothing is fetched or shown.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Does nothing in this stub, unlike the SDK, which registers the device hash to receive test
     * ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}

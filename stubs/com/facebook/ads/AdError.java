// Stand-in for the ad network SDK class AdError: nothing is fetched or shown.
package com.facebook.ads;

public final class AdError {
    private final String message;

    /** What every load reports: no ad is ever fetched. */
    static final String NO_FILL = "No fill: ads are not fetched (offline)";

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

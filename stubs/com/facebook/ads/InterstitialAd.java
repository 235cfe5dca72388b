// Stand-in for the ad network SDK class InterstitialAd: nothing is fetched or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NO_FILL));
        }
    }

    public boolean show() {
        // Always false without showing anything, whereas the SDK shows a loaded ad.
        return false;
    }
}

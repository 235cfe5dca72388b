// Stand-in for the ad network SDK class AdView (banner): nothing is fetched or shown; the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Always reports an error synchronously and never calls onAdLoaded, whereas the SDK
            // fetches in the background and calls back later.
            listener.onError(this, new AdError(AdError.NO_FILL));
        }
    }
}

// Stand-in for the ad network SDK class InterstitialAdListener: nothing is fetched or shown.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

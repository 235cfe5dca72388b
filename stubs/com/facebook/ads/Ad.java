// Stand-in for the ad network SDK class Ad: nothing is fetched or shown.
package com.facebook.ads;

public interface Ad {
}

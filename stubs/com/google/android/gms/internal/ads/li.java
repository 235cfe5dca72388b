// Stand-in for the ad network SDK class li (adapter listener): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

public final class li {
}

// Stand-in for the ad network SDK class djg (client registry): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

public final class djg {
}

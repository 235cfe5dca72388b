// Stand-in for the ad network SDK class bc (a flag with its default value): nothing is fetched or shown.
package com.google.android.gms.internal.ads;

public final class bc<T> {
    final T value;

    bc(T value) {
        this.value = value;
    }
}

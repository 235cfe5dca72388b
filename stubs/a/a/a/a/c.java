// Stand-in for the crash reporting SDK class c (start-up): nothing is fetched or shown.
package a.a.a.a;

import android.content.Context;

public final class c {
    /** Starts nothing: no crash is reported. */
    public static void a(Context context, Object... kits) {
    }
}

// Stand-in for the crash reporting SDK class a_2 (a kit): nothing is fetched or shown.
package com.crashlytics.android;

public final class a_2 {
}

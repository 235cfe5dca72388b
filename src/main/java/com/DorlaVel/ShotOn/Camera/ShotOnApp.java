/*
 * Application subclass that holds process-wide static state shared by the activities: the bitmaps
 * passed between screens, two label strings and one Typeface.
 */
package com.DorlaVel.ShotOn.Camera;

import a.a.a.a.c;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.crashlytics.android.a_2;

public class ShotOnApp extends Application {

    public static final String TAG = "ShotOnApp";

    public static String appVersion = "1.5.4";

    public static Bitmap shareBitmap;

    public static Bitmap overlayBitmap;
    public static Bitmap stampedBitmap;
    public static String dateLabel;
    public static String timeLabel;

    private static ShotOnApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        c.a(this, new a_2());

        ShotOnApp.instance = this;

        // The Roboto font is loaded from assets once per process and shared through the static
        // field.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public static Typeface typeface;
}

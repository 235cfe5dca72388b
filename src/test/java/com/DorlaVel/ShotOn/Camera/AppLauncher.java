/*
 * Robolectric harness that makes no assertions. start launches the splash activity with a launcher
 * intent, advances the main looper past the splash delay, and builds the dashboard from the intent
 * the splash started. It passes each root view to show, and also the dashboard's latest dialog if
 * one is showing. show walks the view tree depth first for texts, gives the root a size if it has
 * none, and draws it into a bitmap.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric as the launcher does: prints each screen's texts and writes a PNG
 * of it under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // 2200 ms covers the splash delay; AppStartTest shows nothing is started at 2000 ms and
        // the dashboard is started by 2200 ms.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        // The dashboard is built from the intent the splash tried to start, so any extras it set
        // carry over.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // Runs work the dashboard posted during setup before its screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        show("dashboard", dashboard.getWindow().getDecorView());
        // Null when no dialog has been shown in this run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("dashboard-rating-dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // A window never laid out can have zero size, and createBitmap rejects a zero width or
        // height, so a 1080 by 1920 layout is forced.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens when it is
        // missing, and later runs overwrite the same file name.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, each indented by three spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Robolectric checks of app start-up. The splash screen is full screen, has started nothing at
 * 2000 ms, and by 2200 ms has set interstitialAd, started the dashboard and finished. Stopping the
 * splash early cancels the handoff until the splash is resumed again. The welcome screen inflates
 * its layout.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsSplashThenAsksForInterstitialAndOpensDashboard() {
        // Checked before any activity exists, so the typeface must already be set when the test
        // begins.
        assertNotNull(ShotOnApp.typeface);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The two steps bracket the splash delay: nothing is started at 2000 ms, and the dashboard
        // is started by 2200 ms.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertNotNull(splash.interstitialAd);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the dashboard.
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(DashboardActivity.class, next).setup();
        assertNotNull(DashboardActivity.getInstance().findViewById(R.id.llLogo));
    }

    @Test
    public void splashLeftEarlyOpensNothingUntilShownAgain() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash is stopped 1000 ms in, and then 5000 more ms pass without any activity being
        // started.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        splash.pause().stop();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // After restart and resume, the dashboard is started within 2200 ms.
        splash.restart().resume();
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeScreenShowsItsLayout() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // The content frame holds one inflated root whose first child is the title text.
        assertEquals(1, content.getChildCount());
        assertEquals("Welcome", ((android.widget.TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}

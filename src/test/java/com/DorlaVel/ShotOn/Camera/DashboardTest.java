/*
 * Robolectric tests of the dashboard's toolbar, tabs, watermark, rating dialog and menu. start
 * builds the activity and clears the starts recorded during setup, so getNextStartedActivity only
 * sees what the test triggered. startAndAnswerRating expects exactly one new dialog per start and
 * answers it. webStoreOnly makes only the web store address resolvable. Preferences persist across
 * starts within a test, which is how a rating answer carries over to the next start.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Store details address without a scheme: the web intent adds http, and the share text is
     * checked for the https form.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.DorlaVel.ShotOn.Camera";

    private static DashboardActivity start() {
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the dialog after checking that the button closed it.
     */
    private static b_2 startAndAnswerRating(int button) {
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        b_2 d = (b_2) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return d;
    }

    private static void assertNoRatingOnStart() {
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * With checkActivities on, starting an intent that nothing resolves throws
     * ActivityNotFoundException. The market intent therefore fails, and the returned Uri is the
     * fallback the dashboard is expected to open.
     */
    private static Uri webStoreOnly() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        return web.getData();
    }

    @Test
    public void dashboardShowsTitleTabsPagesAndWatermark() {
        DashboardActivity a = start();
        assertEquals("Shot On", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        ViewGroup pager = a.findViewById(R.id.viewPager);
        String[] titles = {"Logo", "Shot On", "Shot By", "Advance"};
        assertEquals(4, strip.getChildCount());
        // Going from the last tab to the first, each click leaves only the matching page visible
        // and the other three gone, and every label keeps the app typeface without all-caps.
        for (int i = 3; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            TextView label = (TextView) tab.getChildAt(0);
            assertEquals(titles[i], label.getText().toString());
            assertFalse(label.isAllCaps());
            assertSame(ShotOnApp.typeface, label.getTypeface());
            tab.performClick();
            for (int p = 0; p < 4; p++) {
                assertEquals(p == i ? View.VISIBLE : View.GONE, pager.getChildAt(p).getVisibility());
            }
        }
        View mark = a.findViewById(R.id.llLogo);
        // Without a stored device name, the watermark uses Build.MODEL.
        assertEquals("SHOT ON " + Build.MODEL, ((TextView) mark.findViewById(R.id.tvShotOn)).getText().toString());
        // A new start reads the stored device name instead.
        prefs().edit().putString("device", "Pixel Z").commit();
        mark = start().findViewById(R.id.llLogo);
        assertEquals("SHOT ON Pixel Z", ((TextView) mark.findViewById(R.id.tvShotOn)).getText().toString());
    }

    @Test
    public void ratingDialogLaterAsksAgainRateUsOpensMarketNoThanksStopsIt() {
        // The negative answer stores no rating key, so the next start asks again.
        startAndAnswerRating(b_2.BUTTON_NEGATIVE);
        assertFalse(prefs().contains("rating"));

        // The positive answer opens the market intent and stores rating true, so the next start
        // shows no dialog.
        startAndAnswerRating(b_2.BUTTON_POSITIVE);
        Intent market = shadowOf(DashboardActivity.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.DorlaVel.ShotOn.Camera", market.getDataString());
        assertTrue(prefs().getBoolean("rating", false));
        assertNoRatingOnStart();

        // Clearing preferences brings the dialog back; the neutral answer opens nothing but still
        // stores rating true.
        prefs().edit().clear().commit();
        startAndAnswerRating(b_2.BUTTON_NEUTRAL);
        assertNull(shadowOf(DashboardActivity.getInstance()).getNextStartedActivity());
        assertTrue(prefs().getBoolean("rating", false));
        assertNoRatingOnStart();

        prefs().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // With the market address unresolvable, the positive answer opens the web store address
        // and still stores rating true.
        Uri web = webStoreOnly();
        startAndAnswerRating(b_2.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(DashboardActivity.getInstance()).getNextStartedActivity().getData());
        assertTrue(prefs().getBoolean("rating", false));
    }

    @Test
    public void menuRateOpensMarketOrWebStoreAndShareOffersChooser() {
        // The rate menu item first opens the market intent.
        DashboardActivity a = start();
        ShadowActivity s = shadowOf(a);
        s.clickMenuItem(R.id.action_rate);
        Intent market = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.DorlaVel.ShotOn.Camera", market.getDataString());

        // After webStoreOnly, the same item starts only the web address, and the failed market
        // attempt leaves no recorded start.
        Uri web = webStoreOnly();
        s.clickMenuItem(R.id.action_rate);
        Intent started = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getData());
        assertNull(s.getNextStartedActivity());

        // Checking is turned off again, so the chooser intent can start without a resolver.
        shadowOf(a.getApplication()).checkActivities(false);
        s.clickMenuItem(R.id.action_share);
        // Share wraps a plain-text SEND intent in a chooser, and its text contains the https store
        // address.
        Intent chooser = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + STORE));
    }
}

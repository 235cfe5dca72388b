/*
 * Robolectric tests of the dashboard's first three pages: picking a logo, editing the device name,
 * and managing the list of names. Helpers find a page by its index in the view pager and read a
 * text on the llLogo watermark view. Another helper opens a dialog by clicking a view, types into
 * its first EditText and presses a button, and a third finds a list row by its adapter item.
 * Results are checked through the default SharedPreferences under the keys logo, device, name and
 * shotby.
 */
package com.DorlaVel.ShotOn.Camera;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Storing rating as true before start keeps the rating dialog from opening, so the latest
     * dialog is always the one the test opened.
     */
    private static ActivityController<DashboardActivity> start() {
        prefs().edit().putBoolean("rating", true).commit();
        return Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    /**
     * Page n is the nth pager child: 0 holds the logo grid, 1 the device name and 2 the name list.
     */
    private static View page(DashboardActivity a, int n) {
        return ((ViewGroup) a.findViewById(R.id.viewPager)).getChildAt(n);
    }

    private static String mark(DashboardActivity a, int id) {
        return ((TextView) a.findViewById(R.id.llLogo).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText, or null when there is none.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Idles the looper after the button press so the dialog's handlers finish before checking that
     * it closed.
     */
    private static void answer(View opener, String text, int button) {
        opener.performClick();
        b_2 d = (b_2) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        if (text != null) field(d.getWindow().getDecorView()).setText(text);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    /**
     * Builds a fresh row view through the adapter for the item equal to name and returns its child
     * with the given id; it fails when no item matches.
     */
    private static View row(ListView lv, String name, int id) {
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++)
            if (name.equals(ad.getItem(i))) return ad.getView(i, null, lv).findViewById(id);
        throw new AssertionError("no row " + name);
    }

    @Test
    public void logoTapStoresIndexMovesHighlightAndRedrawsWatermark() {
        DashboardActivity a = start().get();
        GridView grid = page(a, 0).findViewById(R.id.gridview);
        ListAdapter ad = grid.getAdapter();
        assertEquals(WatermarkPresets.getLogoOptions().size(), ad.getCount());
        // Clicking card_view on a freshly built view for position 3 acts like tapping that grid
        // cell.
        ad.getView(3, null, grid).findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, prefs().getInt("logo", -1));
        // The chosen logo is tinted white and the others logo_gray, both with SRC_ATOP.
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter gray = new PorterDuffColorFilter(a.getResources().getColor(R.color.logo_gray), PorterDuff.Mode.SRC_ATOP);
        assertEquals(white, ((ImageView) ad.getView(3, null, grid).findViewById(R.id.ivLogo)).getColorFilter());
        assertEquals(gray, ((ImageView) ad.getView(0, null, grid).findViewById(R.id.ivLogo)).getColorFilter());
        ImageView mark = a.findViewById(R.id.llLogo).findViewById(R.id.ivLogo);
        // The watermark's image comes from the same drawable resource as logo option 3.
        assertEquals((int) WatermarkPresets.getLogoOptions().get(3).resId, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shotOnShowsDeviceAndEditDialogStoresTrimmedOrDefaultName() {
        // Build values are faked before start, so the page shows the model and the blank-name
        // fallback is visible.
        ShadowBuild.setModel("ModelX");
        ShadowBuild.setDevice("devx");
        ActivityController<DashboardActivity> c = start();
        DashboardActivity a = c.get();
        TextView dev = page(a, 1).findViewById(R.id.tvDevice);
        assertEquals("ModelX", dev.getText().toString());

        // Leading and trailing spaces are trimmed before the name is stored and shown, and the
        // watermark is updated too.
        answer(dev, "  Pixel 9 ", BUTTON_POSITIVE);
        assertEquals("Pixel 9", prefs().getString("device", null));
        assertEquals("Pixel 9", dev.getText().toString());
        assertEquals("SHOT ON Pixel 9", mark(a, R.id.tvShotOn));

        // The negative button leaves both the stored name and the shown name unchanged.
        answer(dev, "Other", BUTTON_NEGATIVE);
        assertEquals("Pixel 9", prefs().getString("device", null));
        assertEquals("Pixel 9", dev.getText().toString());

        // A blank name falls back to the Build device value devx, not to the model.
        answer(dev, "   ", BUTTON_POSITIVE);
        assertEquals("devx", prefs().getString("device", null));
        assertEquals("SHOT ON devx", mark(a, R.id.tvShotOn));

        // Writing the preference directly and cycling pause and resume shows the page reloads the
        // name on resume, trimmed.
        prefs().edit().putString("device", " Moto ").commit();
        c.pause().resume();
        assertEquals("Moto", dev.getText().toString());
    }

    @Test
    public void shotByAddsSelectsAndDeletesNames() {
        DashboardActivity a = start().get();
        View p = page(a, 2);
        ListView lv = p.findViewById(R.id.lvShotBy);
        View add = p.findViewById(R.id.tvAdd);
        // The list starts with a None entry before any names exist.
        assertEquals("None", lv.getAdapter().getItem(0));

        // Adding a name stores it trimmed in the name set, selects it as shotby and shows the SHOT
        // BY line on the watermark.
        answer(add, " Ann ", BUTTON_POSITIVE);
        assertEquals(Collections.singleton("Ann"), prefs().getStringSet("name", null));
        assertEquals("Ann", prefs().getString("shotby", null));
        assertEquals(2, lv.getAdapter().getCount());
        TextView by = a.findViewById(R.id.llLogo).findViewById(R.id.tvShotBy);
        assertEquals(View.VISIBLE, by.getVisibility());
        assertEquals("SHOT BY Ann", by.getText().toString());

        // Blank input is refused with a toast and stores nothing.
        answer(add, "  ", BUTTON_POSITIVE);
        assertEquals("Name field is empty.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getStringSet("name", null).size());

        answer(add, "Bob", BUTTON_POSITIVE);
        // Tapping a row's background selects that name and updates the watermark line.
        row(lv, "Ann", R.id.llBackground).performClick();
        assertEquals("Ann", prefs().getString("shotby", null));
        assertEquals("SHOT BY Ann", by.getText().toString());

        // Cancelling the delete keeps both names; confirming removes only Bob and keeps Ann
        // selected.
        answer(row(lv, "Bob", R.id.ivDelete), null, BUTTON_NEGATIVE);
        assertEquals(2, prefs().getStringSet("name", null).size());
        answer(row(lv, "Bob", R.id.ivDelete), null, BUTTON_POSITIVE);
        assertEquals(Collections.singleton("Ann"), prefs().getStringSet("name", null));
        assertEquals("Ann", prefs().getString("shotby", null));
        // Deleting the last name resets shotby to None, leaves only the None row and hides the
        // SHOT BY line.
        answer(row(lv, "Ann", R.id.ivDelete), null, BUTTON_POSITIVE);
        assertTrue(prefs().getStringSet("name", null).isEmpty());
        assertEquals("None", prefs().getString("shotby", null));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(View.GONE, by.getVisibility());
    }
}

/*
 * Robolectric tests of the dashboard's fourth view-pager page and of PreviewActivity. On the page,
 * rows open choice dialogs or flip switches that write SharedPreferences and redraw the shot-on
 * text and icons at once. PreviewActivity stamps ShotOnApp.stampedBitmap asynchronously, shows the
 * result as ShotOnApp.shareBitmap, and can redraw, delete or save it. Helpers click a view or a
 * dialog row and then drain the main looper so posted updates land before the asserts, and await()
 * polls for results that arrive later.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPreviewTest {
    /**
     * Holds the dashboard built by the last advance(). Tests read its tvShotOn and tvShotDate
     * views, which lie outside the returned page.
     */
    private Activity dash;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a fresh DashboardActivity and returns child 3 of the viewPager, the page that holds
     * the llColor, llPosition, llFont, llSize and switch rows. Any preferences a test seeds must
     * be committed before this call to show at start.
     */
    private View advance() {
        prefs().edit().putBoolean("rating", true).commit();
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        return ((ViewGroup) dash.findViewById(R.id.viewPager)).getChildAt(3);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row of the latest alert dialog's list by index, then idles so the choice is stored
     * and the page redrawn before the asserts.
     */
    private static void pick(int row) {
        shadowOf(((b_2) ShadowAlertDialog.getLatestAlertDialog()).getListView()).performItemClick(row);
        idle();
    }

    /**
     * Polls up to 500 × 20 ms, idling the main looper each round. The condition is evaluated once
     * more for the final assert, so it must have no side effects.
     */
    private static void await(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Returns null while nothing is shown. Otherwise it assumes a BitmapDrawable and throws
     * ClassCastException for any other drawable.
     */
    private static Bitmap shown(ImageView v) {
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static boolean checked(View p, int id) {
        return ((Checkable) p.findViewById(id)).isChecked();
    }

    private static String text(View p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    // true when the half of b starting at column x0 holds any stamped (non-blue) pixel
    private static boolean marked(Bitmap b, int x0) {
        // Reads a 650×900 block with stride 650 starting at column x0. b must be at least x0 + 650
        // wide and 900 high, which holds for the 1300×900 photo at x0 = 0 or 650.
        int[] px = new int[650 * 900];
        b.getPixels(px, 0, 650, x0, 0, 650, 900);
        for (int p : px) if (p != Color.BLUE) return true;
        return false;
    }

    @Test
    public void advanceColourRecoloursCircleAndWatermark() {
        View p = advance();
        click(p, R.id.llColor);
        // Item 2 of the colour dialog stores Color.RED. The check below reads the centre pixel of
        // the circle bitmap in ivColor.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals(Color.RED, prefs().getInt("color", 0));
        Bitmap c = shown(p.findViewById(R.id.ivColor));
        assertEquals(Color.RED, c.getPixel(c.getWidth() / 2, c.getHeight() / 2));
        // The dashboard's tvShotOn is recoloured at once, without recreating the activity.
        assertEquals(Color.RED, ((TextView) dash.findViewById(R.id.tvShotOn)).getCurrentTextColor());
    }

    @Test
    public void advanceListsStoreChoiceUpdateLabelsAndRedraw() {
        View p = advance();
        TextView on = dash.findViewById(R.id.tvShotOn);
        click(p, R.id.llPosition);
        pick(3);
        assertEquals(3, prefs().getInt("position", 0));
        assertEquals(R.drawable.ic_top_right, shadowOf(((ImageView) p.findViewById(R.id.ivPosition)).getDrawable()).getCreatedFromResId());
        // This is the text size with no size stored. Choosing XL (item 3) must give exactly twice
        // this value.
        float size = on.getTextSize();
        click(p, R.id.llFont);
        pick(1);
        assertEquals(1, prefs().getInt("font", 0));
        assertEquals("Acme", text(p, R.id.tvFont));
        click(p, R.id.llSize);
        pick(3);
        assertEquals(3, prefs().getInt("size", 1));
        assertEquals("XL", text(p, R.id.tvSize));
        assertEquals(2 * size, on.getTextSize(), 0.01);
    }

    @Test
    public void advanceSwitchesFlipPreviewDateAndTime() {
        View p = advance();
        TextView on = dash.findViewById(R.id.tvShotOn), date = dash.findViewById(R.id.tvShotDate);
        // Red is written straight to preferences after the page is built. tvShotOn is still white
        // after the preview switch and turns red after the date switch, so only the date switch's
        // redraw applies the stored colour.
        prefs().edit().putInt("color", Color.RED).commit();
        click(p, R.id.llShowPreview);
        assertFalse(prefs().getBoolean("preview", true));
        assertFalse(checked(p, R.id.swShowPreview));
        assertEquals(Color.WHITE, on.getCurrentTextColor());
        click(p, R.id.llShowDate);
        // The expected date is taken after the click, using the same "dd MMMM yyyy" pattern the
        // page shows.
        String d = new SimpleDateFormat("dd MMMM yyyy").format(new Date());
        assertTrue(prefs().getBoolean("date", false));
        assertTrue(checked(p, R.id.swShowDate));
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals(d, date.getText().toString());
        assertEquals(Color.RED, on.getCurrentTextColor());
        click(p, R.id.llShowTime);
        assertTrue(prefs().getBoolean("time", false));
        assertTrue(checked(p, R.id.swShowTime));
        // Turning time on appends two spaces and an h:mm AM/PM time to the date line, as in date +
        // "  9:07 PM".
        assertTrue(date.getText().toString().matches(d + "  \\d{1,2}:\\d\\d [AP]M"));
    }

    @Test
    public void advanceShowsStoredSettingsOnStart() {
        // All seven settings are stored before advance(), so the page must render them from
        // preferences on start: position 2 maps to the top-left icon, font 2 to Aladin and size 0
        // to S.
        prefs().edit().putInt("color", Color.BLUE).putInt("position", 2).putInt("font", 2).putInt("size", 0)
                .putBoolean("preview", false).putBoolean("date", true).putBoolean("time", true).commit();
        View p = advance();
        Bitmap c = shown(p.findViewById(R.id.ivColor));
        assertEquals(Color.BLUE, c.getPixel(c.getWidth() / 2, c.getHeight() / 2));
        assertEquals(R.drawable.ic_top_left, shadowOf(((ImageView) p.findViewById(R.id.ivPosition)).getDrawable()).getCreatedFromResId());
        assertEquals("Aladin", text(p, R.id.tvFont));
        assertEquals("S", text(p, R.id.tvSize));
        assertFalse(checked(p, R.id.swShowPreview));
        assertTrue(checked(p, R.id.swShowDate));
        assertTrue(checked(p, R.id.swShowTime));
    }

    @Test
    public void previewStampsRedrawsDeletesAndSaves() throws Exception {
        // The photo is 1300×900 and all blue, so marked() can spot stamped pixels as any non-blue
        // value. PreviewActivity reads it from ShotOnApp.stampedBitmap.
        Bitmap photo = Bitmap.createBitmap(1300, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ShotOnApp.stampedBitmap = photo;
        File dir = new File(Environment.getExternalStorageDirectory(), "ShotOn");
        dir.mkdirs();
        PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        ImageView iv = a.findViewById(R.id.ivPreview);
        // Stamping finishes asynchronously. The shown bitmap is the same object as
        // ShotOnApp.shareBitmap and keeps the 900px height.
        await(() -> shown(iv) != null);
        Bitmap first = ShotOnApp.shareBitmap;
        assertSame(first, shown(iv));
        assertEquals(900, first.getHeight());
        // With no position stored (0), the mark lies only in the left half, columns 0–649.
        assertTrue(marked(first, 0));
        assertFalse(marked(first, 650));
        // The position control sits in the preview's own window. Choosing row 1 stores position 1
        // and restamps, replacing shareBitmap with a new object.
        click(a.getWindow().getDecorView(), R.id.ivPosition);
        pick(1);
        assertEquals(1, prefs().getInt("position", 0));
        await(() -> ShotOnApp.shareBitmap != first && shown(iv) == ShotOnApp.shareBitmap);
        // Position 1 moves the mark entirely into the right half, columns 650–1299.
        assertTrue(marked(ShotOnApp.shareBitmap, 650));
        assertFalse(marked(ShotOnApp.shareBitmap, 0));
        // Delete finishes the activity and writes nothing into ShotOn.
        a.findViewById(R.id.ivDelete).performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, dir.list().length);

        // A second preview reuses the same stampedBitmap and the stored position 1.
        PreviewActivity b = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        await(() -> shown(b.findViewById(R.id.ivPreview)) != null);
        // With the ShotOn folder removed, saving fails with a toast and the activity stays open
        // for another try.
        assertTrue(dir.delete());
        b.findViewById(R.id.ivSave).performClick();
        await(() -> "Photo Save Failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertTrue(dir.mkdirs());
        long t0 = System.currentTimeMillis();
        b.findViewById(R.id.ivSave).performClick();
        await(b::isFinishing);
        String[] out = dir.list();
        assertEquals(1, out.length);
        assertTrue(out[0].matches("SO\\d+\\.jpg"));
        // The file name is "SO" + the save time in milliseconds + ".jpg". The parsed number must
        // fall between t0 and now, and the saved image keeps the 1300px width.
        long t = Long.parseLong(out[0].substring(2, out[0].length() - 4));
        assertTrue(t >= t0 && t <= System.currentTimeMillis());
        assertEquals(1300, BitmapFactory.decodeFile(new File(dir, out[0]).getPath()).getWidth());
        assertEquals("Photo Saved Successfully.", ShadowToast.getTextOfLatestToast());
    }
}

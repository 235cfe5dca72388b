/*
 * Robolectric tests of automatic stamping and of WatermarkRenderer. After a new photo appears in
 * DCIM/Camera, FileObserverService starts LogoActivity with the file path; LogoActivity stamps the
 * image into ShotOn under the same name, shows a toast and finishes. The other tests call
 * WatermarkRenderer directly. stampLogo places an overlay bitmap in one of four corners chosen by
 * the "position" preference. drawWatermark fills an inflated logo_creater layout from the
 * "shotby", "date" and "time" preferences and sizes its logo by line count.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.DorlaVel.ShotOn.Camera.services.FileObserverService;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Keeps the supplier's last value in ok rather than calling it again for the assert. This
     * matters because the first test's supplier pops getNextStartedActivity(), which would return
     * null on a second call. Polls for up to 10 s, idling the main looper each round.
     */
    private static void await(BooleanSupplier done) throws Exception {
        boolean ok = false;
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    @Test
    public void newCameraPhotoIsStampedIntoShotOnWithSameName() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        File camera = new File(ext, "DCIM/Camera");
        // The folders are created before the service starts, so the photo written next is a new
        // file in an existing DCIM/Camera, and ShotOn is ready for the output.
        assertTrue(camera.mkdirs() && new File(ext, "ShotOn").mkdirs());
        // Runs create() and then onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(FileObserverService.class).create().startCommand(0, 1);
        File photo = new File(camera, "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An unerased bitmap is fully transparent, and JPEG has no alpha, so the photo decodes
            // as black. Any red above 128 found later comes from the overlay.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent[] started = new Intent[1];
        // The activity is started from the service, which is why FLAG_ACTIVITY_NEW_TASK is checked
        // below. The "path" extra is the photo's absolute path.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LogoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), started[0].getStringExtra("path"));
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity logo = Robolectric.buildActivity(LogoActivity.class, started[0]).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image was stamped successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(logo.isFinishing());
        Bitmap out = BitmapFactory.decodeFile(new File(ext, "ShotOn/IMG_1.jpg").getPath());
        assertEquals(800, out.getWidth());
        int bright = 0;
        // Scans the bottom-left quadrant of the 800×600 output: x below 400, y from 300 up.
        for (int x = 0; x < 400; x++)
            for (int y = 300; y < 600; y++)
                if (Color.red(out.getPixel(x, y)) > 128) bright++;
        assertTrue("overlay drawn bottom left", bright > 0);
    }

    @Test
    public void logoActivityWithoutPathFinishesAndUnreadablePhotoFails() throws Exception {
        // With no "path" extra, the activity finishes during setup and shows no toast.
        assertTrue(Robolectric.buildActivity(LogoActivity.class).setup().get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A path with no file behind it makes stamping fail with a toast, and the activity still
        // finishes.
        Intent gone = new Intent().putExtra("path", new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.jpg").getPath());
        Activity logo = Robolectric.buildActivity(LogoActivity.class, gone).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("stamped Failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void stampLogoPlacesOverlayAtStoredCorner() {
        // The photo is 200×100 and black; the overlay is 20×10 and red, 200 pixels in all.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        Bitmap overlay = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.RED);
        // These are the overlay's expected top-left corners for positions 0–3. Bottom-left and
        // bottom-right keep a 10px margin (200 − 10 − 20 = 170, 100 − 10 − 10 = 80). Top-left and
        // top-right sit flush with the edges (200 − 20 = 180).
        int[][] corners = {{10, 80}, {170, 80}, {0, 0}, {180, 0}};
        for (int p = 0; p < 4; p++) {
            prefs.edit().putInt("position", p).commit();
            Bitmap r = WatermarkRenderer.stampLogo(RuntimeEnvironment.getApplication(), photo, overlay);
            int red = 0;
            for (int x = 0; x < 200; x++)
                for (int y = 0; y < 100; y++)
                    if (r.getPixel(x, y) == Color.RED) red++;
            // Exactly 200 red pixels means the overlay is drawn once, unscaled and fully inside
            // the photo. The two corner checks then fix its position.
            assertEquals("position " + p, 200, red);
            assertEquals(Color.RED, r.getPixel(corners[p][0], corners[p][1]));
            assertEquals(Color.RED, r.getPixel(corners[p][0] + 19, corners[p][1] + 9));
        }
    }

    /**
     * Stores the three preferences, then renders into a freshly inflated logo_creater layout that
     * has no parent.
     */
    private View draw(Activity a, String shotBy, boolean date, boolean time) {
        prefs.edit().putString("shotby", shotBy).putBoolean("date", date).putBoolean("time", time).commit();
        View v = a.getLayoutInflater().inflate(R.layout.logo_creater, null);
        WatermarkRenderer.drawWatermark(a, v, false, null);
        return v;
    }

    private static String text(View v, int id) {
        TextView t = v.findViewById(id);
        // Hidden or gone views read as null, so assertNull checks visibility rather than empty
        // text.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    private static int logo(View v) {
        View l = v.findViewById(R.id.ivLogo);
        // The logo must be square, and its side is the returned size.
        assertEquals(l.getLayoutParams().width, l.getLayoutParams().height);
        return l.getLayoutParams().width;
    }

    @Test
    public void drawWatermarkFillsLinesAndSizesLogoByLineCount() {
        // WelcomeActivity only supplies an activity context and a layout inflater.
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String day = new SimpleDateFormat("dd MMMM yyyy").format(new Date());
        String now = new SimpleDateFormat("h:mm a").format(new Date());

        // "None" as shot-by hides that line. Only the SHOT ON line remains, and the logo side is
        // 100.
        View v = draw(a, "None", false, false);
        assertEquals("SHOT ON " + Build.MODEL, text(v, R.id.tvShotOn));
        assertNull(text(v, R.id.tvShotBy));
        assertNull(text(v, R.id.tvShotDate));
        assertEquals(100, logo(v));

        // Each extra line adds 50 to the logo side, so shot-by, date or time alone gives 150.
        v = draw(a, "Ann", false, false);
        assertEquals("SHOT BY Ann", text(v, R.id.tvShotBy));
        assertNull(text(v, R.id.tvShotDate));
        assertEquals(150, logo(v));

        v = draw(a, "None", true, false);
        assertEquals(day, text(v, R.id.tvShotDate));
        assertEquals(150, logo(v));

        v = draw(a, "None", false, true);
        assertEquals(now, text(v, R.id.tvShotDate));
        assertEquals(150, logo(v));

        // Date and time share tvShotDate, joined by two spaces, yet count as two lines: 100 + 50 +
        // 50 = 200.
        v = draw(a, "None", true, true);
        assertNull(text(v, R.id.tvShotBy));
        assertEquals(day + "  " + now, text(v, R.id.tvShotDate));
        assertEquals(200, logo(v));
    }
}

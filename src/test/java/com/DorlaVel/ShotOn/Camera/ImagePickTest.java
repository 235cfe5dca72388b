/*
 * Robolectric tests of the dashboard's permission request and image-pick flow. start() seeds
 * permissions and preferences before building DashboardActivity, jpeg() writes test photos to
 * external storage, and picked() wraps files in the result Intent that the dashboard reads under
 * "images". Each test either drives the picker activity and forwards its result, or calls
 * onActivityResult with request code 553 directly. Stamping finishes asynchronously, so
 * awaitStamped polls for the completion toast while draining the main looper, and warning() reads
 * the latest alert dialog. Results are checked by file names in ShotOn, by the 1200px
 * single-preview and 700px batch width limits, and by the small-image count.
 */
package com.DorlaVel.ShotOn.Camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.esafirm.imagepicker.features.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickTest {
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int OK = Activity.RESULT_OK;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Permissions and preferences are set before setup(), so the activity's creation already sees
     * them. Passing granted=false does not revoke earlier grants, which is why the first test
     * calls denyPermissions itself.
     */
    private DashboardActivity start(boolean granted, boolean preview) {
        if (granted) shadowOf(app).grantPermissions(PERMS);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rating", true).putBoolean("preview", preview).commit();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static File dir(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /**
     * Creates the parent folders, then writes a w×h JPEG at quality 90 in a single colour, so
     * width and height are the only things that vary between test photos. Returns f so calls can
     * nest inside picked(...).
     */
    private static File jpeg(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF202020);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Builds the result Intent the dashboard reads: an ArrayList under "images", one entry per
     * file made from its name and absolute path. The files need not exist, and the tests use this
     * to feed in missing paths.
     */
    private static Intent picked(File... files) {
        ArrayList<com.esafirm.imagepicker.c.b_2> list = new ArrayList<>();
        for (File f : files) list.add(new com.esafirm.imagepicker.c.b_2(f.getName(), f.getAbsolutePath()));
        return new Intent().putExtra("images", list);
    }

    /**
     * Runs everything queued on the main looper, so posted callbacks, toasts and dialogs take
     * effect before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 500 × 20 ms = 10 s for the completion toast, idling the main looper each round
     * so work posted back to the main thread can run. If the toast never appears, the closing
     * assertEquals reports the last toast text.
     */
    private static void awaitStamped() throws InterruptedException {
        for (int i = 0; i < 500 && !"Selected files was stamped!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Selected files was stamped!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the message of the most recent AlertDialog. It throws NullPointerException if no
     * alert dialog was shown in this test.
     */
    private static String warning() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void permissionsAskedWithRationaleAndFolderCreatedOnceGranted() {
        // Without grants, setup() requests both permissions in one call with request code 124 and
        // does not create the ShotOn folder yet.
        DashboardActivity a = start(false, true);
        assertEquals(124, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertFalse(dir("ShotOn").exists());
        shadowOf(app).grantPermissions(PERMS);
        // Grant results {0, 0} equal PERMISSION_GRANTED for both permissions, and the callback
        // then creates the folder.
        a.onRequestPermissionsResult(124, PERMS, new int[]{0, 0});
        assertTrue(dir("ShotOn").isDirectory());

        // The folder is deleted so the third part of the test can see it created again.
        assertTrue(dir("ShotOn").delete());
        shadowOf(app).denyPermissions(PERMS);
        // With a rationale flagged for the camera permission only, the dashboard shows its
        // rationale dialog instead of requesting. The request with code 124 follows only after the
        // positive button is clicked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], true);
        DashboardActivity b = start(false, true);
        assertNull(shadowOf(b).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.storage_camera), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(124, shadowOf(b).getLastRequestedPermission().requestCode);

        // When permissions are already granted at start, the folder is created during setup() with
        // no callback.
        start(true, true);
        assertTrue(dir("ShotOn").isDirectory());
    }

    @Test
    public void galleryTicksUpToTenAndTheResultIsStamped() throws Exception {
        // Eleven photos, ga.jpg to gk.jpg. Only ga is 800×600; the other ten are 64×64, below
        // every width limit.
        for (int i = 0; i < 11; i++) jpeg(new File(dir("DCIM"), "g" + (char) ('a' + i) + ".jpg"), i == 0 ? 800 : 64, i == 0 ? 600 : 64);
        DashboardActivity a = start(true, true);
        a.findViewById(R.id.fab_gal).performClick();
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(553, req.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), req.intent.getComponent().getClassName());
        ImagePickerActivity p = Robolectric.buildActivity(ImagePickerActivity.class, req.intent).setup().get();
        assertEquals(11, p.list.getCount());
        // Clicking all eleven rows leaves ten checked, so the picker caps the selection at ten and
        // gk, the eleventh, is never picked.
        for (int i = 0; i < 11; i++) p.list.performItemClick(null, i, i);
        assertEquals(10, p.list.getCheckedItemCount());
        p.done.performClick();
        // Robolectric does not route results between activities, so the picker's result is handed
        // to the dashboard here.
        shadowOf(a).receiveResult(req.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        awaitStamped();
        // Of the ten picked, only ga (800px ≥ 700px) is stamped. The other nine are counted as
        // small in the warning: 10 − 1 = 9.
        assertArrayEquals(new String[]{"ga.jpg"}, dir("ShotOn").list());
        assertEquals("9 image(s) are with small resolution. (Minimum required width 700px)", warning());
    }

    @Test
    public void cameraPhotoComesBackAndIsStampedWithPreviewOff() throws Exception {
        // With preview=false, a single 800px camera photo is stamped straight into ShotOn and is
        // not held to the 1200px preview rule.
        DashboardActivity a = start(true, false);
        a.findViewById(R.id.fab_cam).performClick();
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(553, req.requestCode);
        ImagePickerActivity p = Robolectric.buildActivity(ImagePickerActivity.class, req.intent).setup().get();
        // The picker starts ACTION_IMAGE_CAPTURE at once. The test plays the camera by writing a
        // JPEG to p.photo and returning RESULT_OK with no data, so the photo travels by file path,
        // not in the result Intent.
        IntentForResult capture = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        jpeg(p.photo, 800, 600);
        shadowOf(p).receiveResult(capture.intent, OK, null);
        shadowOf(a).receiveResult(req.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        awaitStamped();
        // The stamped copy keeps the camera file's name.
        assertArrayEquals(new String[]{p.photo.getName()}, dir("ShotOn").list());
    }

    @Test
    public void singleImageOpensPreviewFrom1200pxElseWarns() throws Exception {
        DashboardActivity a = start(true, true);
        // With preview on, one image exactly 1200px wide opens PreviewActivity and is handed over
        // through ShotOnApp.stampedBitmap.
        a.onActivityResult(553, OK, picked(jpeg(new File(dir("DCIM"), "w.jpg"), 1200, 800)));
        assertEquals(PreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1200, ShotOnApp.stampedBitmap.getWidth());
        // getNextStartedActivity() already consumed the previous start, so null here means the
        // 1199px image started nothing and only warned.
        a.onActivityResult(553, OK, picked(jpeg(new File(dir("DCIM"), "n.jpg"), 1199, 800)));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Image is with small resolution. (Minimum required width 1200px)", warning());
        // A path with no file behind it neither starts the preview nor throws.
        a.onActivityResult(553, OK, picked(new File(dir("DCIM"), "gone.jpg")));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void severalImagesStampedAsJpegFrom700pxAndSmallOnesCounted() throws Exception {
        DashboardActivity a = start(true, true);
        File d = dir("DCIM");
        // Four paths: a at 700px (the limit is inclusive), b at 699px, gone.jpg missing, and c at
        // 1000px. Expected: a and c are stamped, b is counted small, and the missing file is
        // skipped without being counted, giving "1 image(s)".
        a.onActivityResult(553, OK, picked(jpeg(new File(d, "a.jpg"), 700, 500), jpeg(new File(d, "b.jpg"), 699, 500), new File(d, "gone.jpg"), jpeg(new File(d, "c.jpg"), 1000, 600)));
        // The progress dialog is already showing when onActivityResult returns, before any
        // stamping completes.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Stamping...", shadowOf(progress).getMessage().toString());
        awaitStamped();
        assertFalse(progress.isShowing());
        assertEquals("1 image(s) are with small resolution. (Minimum required width 700px)", warning());
        String[] out = dir("ShotOn").list();
        Arrays.sort(out);
        assertArrayEquals(new String[]{"a.jpg", "c.jpg"}, out);
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap c = BitmapFactory.decodeFile(new File(dir("ShotOn"), "c.jpg").getPath(), o);
        // The output is a JPEG and keeps the source's 1000px width.
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(1000, c.getWidth());
        // Source pixels are filled with 0xFF202020, whose blue byte 0x20 is far below 0xC0. Any
        // pixel with blue above 0xC0 must therefore come from the drawn watermark.
        boolean bright = false;
        for (int y = 0; y < c.getHeight() && !bright; y++)
            for (int x = 0; x < c.getWidth() && !bright; x++) bright = (c.getPixel(x, y) & 0xFF) > 0xC0;
        assertTrue("watermark drawn", bright);
    }

    @Test
    public void batchEndingAfterDashboardIsDestroyedShowsNoWarning() throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        // Same setup as start(), but without the preview key, so that preference keeps its
        // default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rating", true).commit();
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class).setup();
        c.get().onActivityResult(553, OK, picked(jpeg(new File(dir("DCIM"), "b.jpg"), 699, 500), jpeg(new File(dir("DCIM"), "c.jpg"), 699, 500)));
        // The dashboard is destroyed while the batch of two 699px images is still running.
        c.pause().stop().destroy();
        awaitStamped();
        // The toast still appears, but the progress dialog is the only dialog ever shown: no
        // small-image warning follows once the activity is gone.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exifRotationAppliesBeforeWidthChecks() throws Exception {
        File d = dir("DCIM");
        // A 1300×650 image tagged ROTATE_90 becomes 650 wide and 1300 tall once the orientation is
        // applied.
        File tall = jpeg(new File(d, "r.jpg"), 1300, 650);
        ExifInterface exif = new ExifInterface(tall.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        DashboardActivity a = start(true, true);
        a.onActivityResult(553, OK, picked(tall));
        // The single image is decoded and rotated into stampedBitmap (width 650) before the 1200px
        // check rejects it, so no preview starts.
        assertEquals(650, ShotOnApp.stampedBitmap.getWidth());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onActivityResult(553, OK, picked(tall, jpeg(new File(d, "s.jpg"), 900, 600)));
        awaitStamped();
        // In a batch, the rotated 650px r.jpg falls below 700px and is counted small, so only
        // s.jpg (900px) is written.
        assertArrayEquals(new String[]{"s.jpg"}, dir("ShotOn").list());
        assertEquals("1 image(s) are with small resolution. (Minimum required width 700px)", warning());
    }
}

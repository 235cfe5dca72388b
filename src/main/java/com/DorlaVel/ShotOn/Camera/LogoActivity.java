/*
 * Stamps a saved photo with the watermark overlay and writes the result back to storage. onCreate
 * reads the photo path from the "path" extra and draws the watermark into logoLayout on the main
 * thread. It then starts a worker thread that decodes the photo, turns it upright from its EXIF
 * orientation, stamps it with ShotOnApp.overlayBitmap and saves it as a JPEG in the ShotOn folder.
 * The worker stores the result in stampSucceeded and posts showResult to the UI thread, which
 * shows a toast and closes the screen.
 */
package com.DorlaVel.ShotOn.Camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.DorlaVel.ShotOn.Camera.stamp.WatermarkRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogoActivity extends Activity {

    private LinearLayout logoLayout;

    private String imagePath;

    /**
     * Written by the worker thread just before it posts showResult, which reads it on the UI
     * thread.
     */
    private boolean stampSucceeded = true;

    /**
     * createBitmap resizes the output to fit the rotated matrix, so 90 and 270 swap the sides (a
     * 4000x3000 bitmap becomes 3000x4000); passing true turns on filtering while it resamples.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void processImage() {
        // decodeFile gives null for a missing or undecodable file, and the null check below
        // catches that.
        ShotOnApp.stampedBitmap = BitmapFactory.decodeFile(this.imagePath);

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(this.imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable file is reported as a failed stamp.
        if (exifInterface == null || ShotOnApp.stampedBitmap == null) {
            stampSucceeded = false;
            runOnUiThread(() -> showResult() );
            return;
        }
        // Rotate the decoded image according to its EXIF orientation
        switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
            // Only the three rotations turn the image; any other value, including the default
            // ORIENTATION_UNDEFINED, keeps the bitmap as decoded.
            case ExifInterface.ORIENTATION_ROTATE_180:
                ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 180.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 90.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 270.0f);
                break;
        }

        // The output keeps the source file name, so /any/dir/IMG_1.jpg is saved as <external
        // storage>/ShotOn/IMG_1.jpg, and FileOutputStream overwrites any file already there.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShotOn/" + new File(this.imagePath).getName());

        // The bitmap returned here, not stampedBitmap, is the one written to disk.
        Bitmap bmp = WatermarkRenderer.stampLogo(this, ShotOnApp.stampedBitmap, ShotOnApp.overlayBitmap);

        try (FileOutputStream fout = new FileOutputStream(file)) {
            // JPEG quality 80 on the 0 to 100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fout);
            fout.flush();
            fout.close();

            // Registers the new file with the media store so gallery apps list it; with no
            // callback, the scan finishes on its own.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);

            stampSucceeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            stampSucceeded = false;
        }

        // showResult touches the UI (toast, finish), so it is posted to the main thread instead of
        // being called from the worker.
        runOnUiThread(() -> showResult() );

    }

    private void showResult() {
        String msg = stampSucceeded? "Image was stamped successfully!" : "stamped Failed!";
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_creater);
        this.logoLayout = findViewById(R.id.llLogo);

        try {
            // A missing or empty path closes the screen before any drawing or thread starts.
            imagePath = getIntent().getStringExtra("path");

            if (imagePath == null || imagePath.length() == 0) {
                finish();

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        WatermarkRenderer.drawWatermark(this, logoLayout, false, null);

        // Decoding, encoding and the file write run off the main thread; the activity stays open
        // until showResult finishes it.
        new Thread(() -> processImage()).start();
    }
}

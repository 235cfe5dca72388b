/*
 * Lets the user pick images and writes copies with a logo stamped on them. Picks come back to
 * onActivityResult. A single pick, when the "preview" preference is on (the default), is decoded,
 * turned upright from its EXIF orientation and left in ShotOnApp.stampedBitmap before
 * PreviewActivity opens. Any other pick is handed to stampImages on a worker thread. That thread
 * counts the images that are too narrow in smallImageCount and passes control back to
 * onStampingFinished on the UI thread. onCreate builds the tabs, a rating dialog, the two picker
 * buttons and the logo preview, then ends by checking storage and camera permission in
 * storageAndCameraTask.
 */
package com.DorlaVel.ShotOn.Camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.b_2;
import androidx.appcompat.app.c;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.DorlaVel.ShotOn.Camera.adapter.MainPagerAdapter;
import com.DorlaVel.ShotOn.Camera.services.FileObserverService;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkRenderer;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.d;
import pub.devrel.easypermissions.e;

public class DashboardActivity extends c implements pub.devrel.easypermissions.c.a_2 {

    /**
     * Set by each onCreate and read through getInstance; it stays null until the first onCreate
     * has run.
     */
    private static DashboardActivity instance;
    /**
     * Both entries are checked and requested together by storageAndCameraTask. stampImages writes
     * into the /ShotOn/ folder on external storage.
     */
    private static final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private String caption = "";
    private String subtitle = "";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private MainPagerAdapter pagerAdapter;
    /**
     * Built on the first batch and then reused. Both onStampingFinished and onDestroy dismiss it
     * if it is showing.
     */
    private ProgressDialog progressDialog;
    private boolean ratingPrompted = false;
    /**
     * The container that applyLogo draws the logo preview into. It is looked up in onCreate just
     * before applyLogo runs.
     */
    private LinearLayout logoLayout;

    /**
     * The rotation uses a Matrix, and createBitmap fits the result to its new bounds. So a
     * 4000x3000 bitmap turned 90 degrees comes back as 3000x4000. The true flag filters the
     * resampled pixels.
     */
    private static Bitmap rotateBitmap(Bitmap original, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }


    /**
     * Runs on the worker thread that onActivityResult starts, and handles one picked entry per
     * pass. Each entry's b goes to BitmapFactory.decodeFile and ExifInterface, and its a is
     * appended to the /ShotOn/ path to name the output. Each image is turned upright, stamped
     * through WatermarkRenderer.stampLogo with ShotOnApp.overlayBitmap, and written as JPEG at
     * quality 80.
     */
    private void stampImages(List<com.esafirm.imagepicker.c.b_2> images) {
        // The field is reset here because it outlives a batch. Without the reset, counts from
        // earlier batches would add up in the next warning.
        smallImageCount = 0;
        for (int i = 0; i < images.size(); i++) {
            Bitmap image = BitmapFactory.decodeFile(images.get(i).b);
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(images.get(i).b);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An unreadable file is skipped like a failed write.
            if (exifInterface == null || image == null) {
                continue;
            }
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three plain rotations are applied. Undefined, normal and mirrored
            // orientations keep the bitmap as it was decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    image = rotateBitmap(image, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    image = rotateBitmap(image, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    image = rotateBitmap(image, 270);
                    break;
            }

            // Width is tested after rotation. A 1000x600 photo tagged ROTATE_90 becomes 600 wide,
            // so it is counted as small and not saved.
            if (image.getWidth() < 700) {
                smallImageCount++;
                continue;
            }
            // FileOutputStream replaces any file of the same name in the folder. The folder itself
            // is created by storageAndCameraTask once permission is held.
            File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShotOn/" + images.get(i).a);
            Bitmap bitmap = WatermarkRenderer.stampLogo(this, image, ShotOnApp.overlayBitmap);
            // A failed write is printed and the loop moves on. The image is not counted as small,
            // and the user is not told.
            try (FileOutputStream saveOnDisk = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, saveOnDisk);
                saveOnDisk.flush();
                saveOnDisk.close();
                // The path is passed with null MIME types and no callback, so gallery apps can
                // index the new JPEG.
                MediaScannerConnection.scanFile(DashboardActivity.this, new String[]{imageFile.getAbsolutePath()}, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog and the toast must be shown on the UI thread. That is why the result handling
        // is posted there, once, after the whole batch.
        runOnUiThread(this::onStampingFinished);
    }

    /**
     * Returns the activity stored by the latest onCreate, or null before one has run.
     */
    public static DashboardActivity getInstance() {
        return instance;
    }

    /**
     * Written by the worker thread in stampImages and read in onStampingFinished after
     * runOnUiThread posts it.
     */
    private int smallImageCount = 0;

    /**
     * If 2 of 5 picks were too narrow, the dialog reads "2 image(s) are with small resolution".
     * The toast is shown after every batch, whatever number of files were actually written.
     */
    private void onStampingFinished() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // Batch mode uses the 700px limit; a single preview uses 1200px.
        // A destroyed activity has no window left for the warning.
        if(smallImageCount> 0 && !isDestroyed()){
            new b_2.a_2(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).a("Warning")
                    .b(smallImageCount +" image(s) are with small resolution. (Minimum required width 700px)")
                    .b().show();
        }
        Toast.makeText(getBaseContext(), "Selected files was stamped!",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Redraws the logo into logoLayout through WatermarkRenderer. onCreate calls it once the
     * layout has been found.
     */
    public final void applyLogo(){
        WatermarkRenderer.drawWatermark(this, logoLayout, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 553 is the request code fab_cam starts the picker with. Results with other codes,
        // cancelled picks and a null intent pass through this method untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 553 && data != null) {
            List<com.esafirm.imagepicker.c.b_2> images = com.esafirm.imagepicker.features.b_2.a(data);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            // The "preview" preference defaults to true. Several images, or a single image with
            // preview turned off, go to the batch path below.
            if(images.size() == 1 && pref.getBoolean("preview", true)){
                // Preview mode
                ShotOnApp.stampedBitmap = BitmapFactory.decodeFile(images.get(0).b);
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(images.get(0).b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An unreadable file opens no preview.
                if (exifInterface == null || ShotOnApp.stampedBitmap == null) {
                    return;
                }
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        ShotOnApp.stampedBitmap = rotateBitmap(ShotOnApp.stampedBitmap, 270);
                        break;
                }
                // The preview needs 1200px of width after rotation. A 1080-wide upright photo gets
                // the warning and no preview.
                if(ShotOnApp.stampedBitmap.getWidth() < 1200){
                    new b_2.a_2(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert).a("Warning")
                            .b("Image is with small resolution. (Minimum required width 1200px)")
                            .b().show();
                }
                else{
                    Intent previewIntent = new Intent(this, PreviewActivity.class);
                    startActivity(previewIntent);
                }
                return;
            }
            // Not cancelable, so the user cannot dismiss it while the worker thread is still
            // stamping.
            if(progressDialog == null){
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Stamping...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
            // Stamp mode all
            // Decoding and compressing stay off the UI thread.
            new Thread(()->{
                stampImages(images);

            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        instance = this;
        this.toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        a(this.toolbar);
        // Copies the toolbar's title into the custom title TextView inside the toolbar layout.
        toolbarTitle.setText(this.toolbar.getTitle());
        c().a().b(false);
        this.viewPager = findViewById(R.id.viewPager);
        this.pagerAdapter = new MainPagerAdapter(this.e());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The TabLayout's first child holds one view group per tab. Every TextView inside a tab
        // gets mixed case and ShotOnApp.typeface.
        ViewGroup tabStrip = (ViewGroup) this.tabLayout.getChildAt(0);
        int tabsCount = tabStrip.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tab = (ViewGroup) tabStrip.getChildAt(j);
            int tabChildsCount = tab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = tab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(ShotOnApp.typeface, Typeface.NORMAL);
                }
            }
        }


        // Prepare the dialog box creation

        b_2.a_2 builder = new b_2.a_2(this)
                .a("Rate us!").a()
                .b("Support us to serve you better. Rate us before exit")
                .b("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .a("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + getPackageName()));
                        // Falls back to the web store page, as the menu's Rate does.
                        try {
                            // Opens the store app first. The catch covers devices that have no
                            // handler for market links.
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        // Marks the prompt as answered so later onCreate calls skip it. "No
                        // thanks" does the same below, while "Later" only dismisses.
                        PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this).edit().putBoolean("rating", true).apply();
                    }
                });

        builder.a.o = "No thanks";
        builder.a.q = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this).edit().putBoolean("rating", true).apply();
                dialog.dismiss();
            }
        };

        b_2 dialog = builder.b();
        dialog.getWindow().getAttributes();
        // The dialog is shown on each onCreate until "rating" is true, which defaults to false for
        // a new install.
        if (!PreferenceManager
                .getDefaultSharedPreferences(this).getBoolean("rating", false))
            dialog.show();

        // Opens ImagePickerActivity directly with request code 553. The picked images come back to
        // onActivityResult.
        this.findViewById(R.id.fab_cam).setOnClickListener(view -> {
            com.esafirm.imagepicker.features.b.b_2 pickerBuilder = new com.esafirm.imagepicker.features.b.b_2();
            Intent intent = new Intent(DashboardActivity.this, ImagePickerActivity.class);
            intent.putExtra(com.esafirm.imagepicker.features.b.a_2.class.getSimpleName(), pickerBuilder.a);
            startActivityForResult(intent, 553);
        });
        // Sets the picker's ImagePickerTheme style and white colour on the builder before
        // launching it.
        this.findViewById(R.id.fab_gal).setOnClickListener(view -> {
            com.esafirm.imagepicker.features.b_2 pickerBuilder = new com.esafirm.imagepicker.features.b_2.a_2(DashboardActivity.this);
            pickerBuilder.a.i = R.style.ImagePickerTheme;
            pickerBuilder.a.f = getResources().getColor(R.color.white);
            pickerBuilder.a.m = false;
            pickerBuilder.a.g = 2;
            pickerBuilder.a.h = 10;
            pickerBuilder.a();
        });
        // Started again on each onCreate.
        startService(new Intent(getBaseContext(), FileObserverService.class));

        logoLayout = findViewById(R.id.llLogo);
        applyLogo();
        // Runs last, after the views and listeners are in place.
        storageAndCameraTask();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.more_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window. It is
        // dismissed here, before super.onDestroy.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rate tries the store app and falls back to the web page. The flags open the store in a
        // separate document task that is not kept in history.
        if (item.getItemId() == R.id.action_rate) {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        }

        // Share sends a plain-text link through a chooser. Any exception while building or
        // starting it is dropped.
        if (item.getItemId() == R.id.action_share) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SHOT ON Camera");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception ignored) {
            }

        }
        // Both menu branches fall through to here, so the method returns the superclass result for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result goes on to the permissions library, together with this activity.
        pub.devrel.easypermissions.c.a(requestCode, permissions, grantResults, DashboardActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When both permissions are already held, the method only makes sure /ShotOn/ exists.
     * Otherwise it builds a request for them with code 124 and the storage_camera rationale. Any
     * dialog text left null is filled with a default string. The request is then reported right
     * away if already granted, or else preceded by the rationale when needed, or asked for
     * directly.
     */
    @pub.devrel.easypermissions.a_2(a = 124)
    public void storageAndCameraTask() {
        if (pub.devrel.easypermissions.c.a(this, permissions)) {
            try {
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShotOn/");
                // If mkdirs fails, the later writes in stampImages fail too and are skipped by
                // that method's catch.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        String rationale = getString(R.string.storage_camera);
        d.a_2 builder = new d.a_2(this, permissions);
        builder.d = rationale;
        if (builder.d == null) {
            builder.d = builder.a.a().getString(e.a_2.rationale_ask);
        }
        if (builder.e_3 == null) {
            builder.e_3 = builder.a.a().getString(android.R.string.ok);
        }
        if (builder.f == null) {
            builder.f = builder.a.a().getString(android.R.string.cancel);
        }
        d request = new d(builder.a, builder.c, builder.b, builder.d, builder.e_3, builder.f,
                builder.g, (byte) 0);
        // Already granted: report the result right away
        if (pub.devrel.easypermissions.c.a(request.a.a(), request.a())) {
            pub.devrel.easypermissions.c.a(request.a.a, request.b, request.a());
            return;
        }
        // Otherwise show the rationale first when needed, then ask
        pub.devrel.easypermissions.a.e helper = request.a;
        String rationaleText = request.c;
        String positiveText = request.d;
        String negativeText = request.e_3;
        int theme = request.f;
        int requestCode = request.b;
        String[] requestedPerms = request.a();
        if (helper.a(requestedPerms)) {
            helper.a(rationaleText, positiveText, negativeText, theme, requestCode, requestedPerms);
            return;
        }
        helper.a(requestCode, requestedPerms);
    }
}

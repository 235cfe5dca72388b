/*
 * Preview and editing screen for the watermark. On creation it builds the "SHOT ON" text from the
 * stored device name and the optional "SHOT BY" text, then draws the watermark over previewImage.
 * The font, position and size dialogs store the tapped row index in default shared preferences
 * under "font", "position" and "size", and c(int) stores a color under "color". Each of these
 * calls refreshPreview right after the write, so the preview follows every change. Save writes
 * ShotOnApp.shareBitmap to a new JPEG on a background thread, then shows a toast and closes the
 * screen on the UI thread.
 */
package com.DorlaVel.ShotOn.Camera;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.c;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.DorlaVel.ShotOn.Camera.adapter.FontAdapter;
import com.DorlaVel.ShotOn.Camera.adapter.PositionAdapter;
import com.DorlaVel.ShotOn.Camera.adapter.SizeAdapter;
import com.DorlaVel.ShotOn.Camera.fragments.DeviceFragment;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkRenderer;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.jaredrummler.android.colorpicker.d;

import java.io.File;
import java.io.FileOutputStream;

public class PreviewActivity extends c implements d {

    private LinearLayout logoLayout;

    private AppCompatImageView previewImage;
    private Toolbar toolbar;

    private String shotOnText = "", shotByText = "";

    private boolean hasShotBy = false;

    /**
     * Set in onCreate to the activity being created, so getInstance returns the most recently
     * created PreviewActivity.
     */
    private static PreviewActivity instance;
    public static PreviewActivity getInstance()
    {
        return PreviewActivity.instance;
    }

    @Override
    public final void c(int color)
    {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the redraw that follows already sees the new color.
        PreferenceManager.getDefaultSharedPreferences(PreviewActivity.this).edit().putInt("color", color).apply();

        refreshPreview();
    }

    public final void refreshPreview()
    {
        // Unlike LogoActivity, which passes false and no view, this call passes true and the
        // preview image.
        WatermarkRenderer.drawWatermark(PreviewActivity.this, logoLayout, true, previewImage);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_preview);

        PreviewActivity.instance = this;

        this.toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        logoLayout = findViewById(R.id.llLogo);
        a(this.toolbar);
        // Copies the toolbar's title into the custom title TextView inside the toolbar.
        toolbarTitle.setText(this.toolbar.getTitle());

        this.previewImage = findViewById(R.id.ivPreview);

        c().a().b(false);

        // Falls back to Build.MODEL when no device name is stored and uppercases the result, so a
        // stored "pixel 3" gives "SHOT ON PIXEL 3".
        shotOnText = "SHOT ON " + PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(DeviceFragment.deviceKey, Build.MODEL).toUpperCase();
        // "None" is both the default and the stored "no name" value, so only a different stored
        // value adds a line; "studio" gives "SHOT BY STUDIO".
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("shotby", "None").compareTo("None") != 0){
            hasShotBy = true;
            shotByText = "SHOT BY " + PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("shotby", "").toUpperCase();
        }

        refreshPreview();

        findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        // The name is "SO" plus the current epoch milliseconds, so repeated saves
                        // get distinct files unless two happen in the same millisecond.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShotOn/SO" + System.currentTimeMillis() + ".jpg");
                        try (FileOutputStream fout = new FileOutputStream(file)) {
                            // shareBitmap is static state set outside this class; it is written at
                            // JPEG quality 80.
                            ShotOnApp.shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                            fout.flush();
                            fout.close();
                            MediaScannerConnection.scanFile(PreviewActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    Toast.makeText(PreviewActivity.this, "Photo Saved Successfully.", Toast.LENGTH_LONG).show();
                                    final h interstitialAd = new h(PreviewActivity.this);
                                    interstitialAd.a(PreviewActivity.this.getString(R.string.InterstitialAd_id));
                                    interstitialAd.a(new d_2.a_2().a("YOUR_TEST_DEVICE_ID").a());
                                    interstitialAd.a.b();
                                    interstitialAd.a(new b_2() {
                                        @Override
                                        public final void a() {
                                        }

                                        @Override
                                        public final void a(int i) {
                                        }

                                        @Override
                                        public final void b() {
                                            interstitialAd.a.b();
                                        }
                                    });
                                    // finish runs right after the setup above and does not wait
                                    // for any of its callbacks.
                                    PreviewActivity.this.finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The screen stays open, so the user can try again.
                            runOnUiThread(() -> Toast.makeText(PreviewActivity.this, "Photo Save Failed.", Toast.LENGTH_LONG).show());
                        }
                    }
                }).start();
            }
        });

        findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closes the screen without writing anything; changes already stored in
                // preferences stay stored.
                PreviewActivity.this.finish();
            }
        });

        findViewById(R.id.ivFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(PreviewActivity.this);
                builder.a(R.drawable.ic_font);
                builder.a("Select Font");
                // The listener receives the index of the tapped row in FontAdapter, and that index
                // is what gets stored.
                builder.a(new FontAdapter(PreviewActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(PreviewActivity.this).edit().putInt("font", which).apply();

                        refreshPreview();
                    }
                });
                builder.b().show();
            }
        });

        findViewById(R.id.ivColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                com.jaredrummler.android.colorpicker.c.a_2 builder = com.jaredrummler.android.colorpicker.c.U();
                builder.e_3 = 0;
                builder.j = true;
                builder.i = false;
                builder.a = R.string.choose_color;
                builder.h = 5;
                // White is used when no color has been stored yet.
                builder.g = PreferenceManager.getDefaultSharedPreferences(PreviewActivity.this).getInt("color", Color.WHITE);
                builder.i = true;
                builder.a().a(PreviewActivity.this.e(), "color-picker-dialog");
            }
        });

        findViewById(R.id.ivPosition).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(PreviewActivity.this);
                builder.a(R.drawable.ic_alignment);
                builder.a("Select Stamp Position");
                // As with the font dialog, the stored value is the tapped row index in
                // PositionAdapter's list.
                builder.a(new PositionAdapter(PreviewActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(PreviewActivity.this).edit().putInt("position", which).apply();

                        refreshPreview();
                    }
                });
                builder.b().show();
            }
        });

        findViewById(R.id.ivSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(PreviewActivity.this);
                builder.a(R.drawable.ic_text_size);
                builder.a("Select Font Size");
                // Stores the tapped row index from SizeAdapter's list under "size".
                builder.a(new SizeAdapter(PreviewActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(PreviewActivity.this).edit().putInt("size", which).apply();

                        refreshPreview();
                    }
                });
                builder.b().show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

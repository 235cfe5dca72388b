/*
 * Builds the watermark text settings screen, where color, stamp position, font, size and the
 * preview, date and time switches are each stored in the default shared preferences under a fixed
 * key. a(View, Bundle) looks up the views and loads an ad banner. d(Bundle) then fills those views
 * from preferences and wires the click handlers, so the lookups must already have run. Color
 * choices come back through c(int) and list choices through FontListener, SizeListener and
 * StampPositionListener. Most handlers finish with restartHost, which asks either PreviewActivity
 * or DashboardActivity to redraw, depending on isPreview.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.e.a.i;
import androidx.e.a.o;

import com.DorlaVel.ShotOn.Camera.DashboardActivity;
import com.DorlaVel.ShotOn.Camera.PreviewActivity;
import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.adapter.FontAdapter;
import com.DorlaVel.ShotOn.Camera.adapter.PositionAdapter;
import com.DorlaVel.ShotOn.Camera.adapter.SizeAdapter;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkRenderer;
import com.DorlaVel.ShotOn.Camera.widget.ComfortaaTextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.djg;
import com.google.android.gms.internal.ads.djm;
import com.google.android.gms.internal.ads.djo;
import com.google.android.gms.internal.ads.djp;
import com.google.android.gms.internal.ads.dky;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.yk;

public final class TextSettingsFragment extends androidx.e.a.d implements com.jaredrummler.android.colorpicker.d {
    private LinearLayoutCompat colorLayout;
    private ImageView colorImage;
    private LinearLayoutCompat positionLayout;
    /**
     * Package-private, like fontText and sizeText, so the dialog listeners in this package can
     * update it directly.
     */
    AppCompatImageView positionImage;
    private LinearLayoutCompat fontLayout;
    AppCompatTextView fontText;
    private LinearLayoutCompat sizeLayout;
    ComfortaaTextView sizeText;
    private LinearLayoutCompat previewLayout;
    private LinearLayoutCompat dateLayout;

    private SwitchCompat showPreviewSwitch;
    private SwitchCompat showDateSwitch;
    private SwitchCompat showTimeSwitch;

    /**
     * Picks the host that restartHost notifies. It stays false until d(Bundle) reads it from q
     * under "isPreview", which also defaults to false.
     */
    private boolean isPreview = false;

    private LinearLayoutCompat timeLayout;

    /**
     * Copies all seven stored settings into the views, using the same defaults as the handlers. On
     * a fresh install that gives white, position index 0, font index 0, size index 1, preview on,
     * and date and time off. Each stored index must lie inside its preset list, or the get call
     * throws.
     */
    private void refreshViews() {
        colorImage.setImageBitmap(WatermarkRenderer.createCircleBitmap(i(), PreferenceManager.getDefaultSharedPreferences(i()).getInt("color", Color.WHITE)));
        positionImage.setImageResource(WatermarkPresets.getPositionOptions().get(PreferenceManager.getDefaultSharedPreferences(i()).getInt("position", 0)).resId);
        int pos = PreferenceManager.getDefaultSharedPreferences(i()).getInt("font", 0);
        fontText.setText(WatermarkPresets.getFontOptions().get(pos).name);
        // The preset's path is loaded from the app assets, so the label is drawn in the font it
        // names.
        Typeface typeface = Typeface.createFromAsset(i().getAssets(), WatermarkPresets.getFontOptions().get(pos).path);
        fontText.setTypeface(typeface);
        int sizePos = PreferenceManager.getDefaultSharedPreferences(i()).getInt("size", 1);
        sizeText.setText(WatermarkPresets.getSizeOptions().get(sizePos).name);
        showPreviewSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("preview", true));
        showDateSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("date", false));
        showTimeSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("time", false));
    }

    private AdView adView;
    d_2 adRequest;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_settings, null);
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        colorLayout = view.findViewById(R.id.llColor);
        colorImage = view.findViewById(R.id.ivColor);
        positionLayout = view.findViewById(R.id.llPosition);
        positionImage = view.findViewById(R.id.ivPosition);
        fontLayout = view.findViewById(R.id.llFont);
        fontText = view.findViewById(R.id.tvFont);
        sizeLayout = view.findViewById(R.id.llSize);
        sizeText = view.findViewById(R.id.tvSize);
        previewLayout = view.findViewById(R.id.llShowPreview);
        adView = view.findViewById(R.id.ad_view);
        showPreviewSwitch = view.findViewById(R.id.swShowPreview);
        dateLayout = view.findViewById(R.id.llShowDate);
        showDateSwitch = view.findViewById(R.id.swShowDate);
        timeLayout = view.findViewById(R.id.llShowTime);
        showTimeSwitch = view.findViewById(R.id.swShowTime);

        // Initializes the mobile ads SDK once before the banner is loaded
        Context context = j();
        String appId = a(R.string.admob_app_id);
        ad settingManager = ad.a();
        // Holding the lock on ad.a and testing settingManager.b for null lets the setup run once;
        // later calls find b set and go straight to the ad request. If a RemoteException is thrown
        // before b is assigned, b stays null and the next call tries again.
        synchronized (ad.a) {
            if (settingManager.b == null) {
                // A null context fails here, before any setup call is made.
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    lc.a(context, appId);
                    djg clientRegistry = djp.b();
                    djo<dky> managerCreator = new djm(clientRegistry, context);
                    // initAvailable becomes 1 only when the first flag read is false and the
                    // second is true. In every other case the message is logged and
                    // settingManager.c is set.
                    int initAvailable = 0;
                    settingManager.b = managerCreator.a(context, false);
                    settingManager.b.a(new li());
                    settingManager.b.a();
                    settingManager.b.a(appId, com.google.android.gms.b.b_2.a((Runnable) () -> settingManager.a(context)));
                    bn.a(context);
                    bc<Boolean> primaryFlag = bn.cx;
                    if (!djp.e().a(primaryFlag).booleanValue()) {
                        bc<Boolean> secondaryFlag = bn.cy;
                        if (djp.e().a(secondaryFlag).booleanValue()) {
                            initAvailable = 1;
                        }
                    }
                    if (initAvailable == 0) {
                        yk.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.c = new af(settingManager);
                    }
                } catch (RemoteException e) {
                    yk.d("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The request is built and loaded into adView on every view creation, whether the setup
        // above ran, was skipped or failed.
        adRequest = new d_2.a_2().a("D03B660AA8F95CE405EBE4ECB80BB6F7").a();
        adView.a(adRequest);
    }


    @Override
    public final void c(int color) {
        PreferenceManager.getDefaultSharedPreferences(i()).edit()
                .putInt("color", color).apply();
        colorImage.setImageBitmap(WatermarkRenderer.createCircleBitmap(i(), PreferenceManager.getDefaultSharedPreferences(i()).getInt("color", Color.WHITE)));
        restartHost();
    }

    @Override
    public final void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        isPreview = q.getBoolean("isPreview", false);
        refreshViews();
        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                com.jaredrummler.android.colorpicker.c.a_2 builder = com.jaredrummler.android.colorpicker.c.U();
                builder.e_3 = 0;
                builder.j = true;
                builder.a = R.string.choose_color;
                builder.h = 5;
                builder.i = false;
                builder.g = PreferenceManager.getDefaultSharedPreferences(i()).getInt("color", Color.WHITE);
                builder.i = true;
                com.jaredrummler.android.colorpicker.c picker = builder.a();
                picker.ah = TextSettingsFragment.this;
                // Shows the picker dialog through a fragment transaction
                i fragmentManager = TextSettingsFragment.this.B;
                picker.h = false;
                picker.i = true;
                // The picker is added under the tag "colorpicker", then the transaction is
                // committed.
                o transaction = fragmentManager.a();
                transaction.a(picker, "colorpicker");
                transaction.d();
            }
        });
        positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each list dialog pairs an adapter with a listener. The listener receives the
                // tapped row index and stores it unchanged as an index into the matching
                // WatermarkPresets list, so the row position is what selects the preset.
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(i());
                builder.a(R.drawable.ic_alignment);
                builder.a("Select Stamp Position");
                builder.a(new PositionAdapter(i()), new StampPositionListener(TextSettingsFragment.this));
                builder.b().show();
            }
        });
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(i());
                builder.a(R.drawable.ic_font);
                builder.a("Select Font");
                builder.a(new FontAdapter(i()), new FontListener(TextSettingsFragment.this));
                builder.b().show();
            }
        });
        sizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(i());
                builder.a(R.drawable.ic_text_size);
                builder.a("Select Size");
                builder.a(new SizeAdapter(i()), new SizeListener(TextSettingsFragment.this));
                builder.b().show();
            }
        });
        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Flips the stored flag (default true) and syncs the switch from the stored value.
                // restartHost is not called here.
                PreferenceManager.getDefaultSharedPreferences(i()).edit()
                        .putBoolean("preview", !PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("preview", true))
                        .apply();
                showPreviewSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("preview", true));
            }
        });
        // The time and date rows flip their flags through toggleTime and toggleDate, which do not
        // read their view argument.
        timeLayout.setOnClickListener(view -> toggleTime(view));
        dateLayout.setOnClickListener(view -> toggleDate(view));
    }

    /**
     * Flips "date" (default false), then updates the switch and the host. From a fresh install,
     * one tap stores true and checks the switch, and a second tap stores false again.
     */
    private void toggleDate(View view) {
        PreferenceManager.getDefaultSharedPreferences(i()).edit()
                .putBoolean("date", !PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("date", false))
                .apply();
        showDateSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("date", false));
        restartHost();
    }

    /**
     * Works like toggleDate for the "time" key, also defaulting to false.
     */
    private void toggleTime(View view) {
        PreferenceManager.getDefaultSharedPreferences(i()).edit()
                .putBoolean("time", !PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("time",  false))
                .apply();
        showTimeSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(i()).getBoolean("time", false));
        restartHost();
    }

    @Override
    public final void o() {
        super.o();
        if (fontText != null) {
            refreshViews();
        }
    }

    // Lets the hosting screen redraw with the changed stamp settings
    final void restartHost() {
        // When isPreview is true only PreviewActivity refreshes its preview; otherwise only
        // DashboardActivity reapplies the logo. The setting is already saved before this call.
        if (isPreview) {
            try {
                PreviewActivity.getInstance().refreshPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                DashboardActivity.getInstance().applyLogo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

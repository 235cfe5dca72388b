/*
 * Shows the device name for the "SHOT ON" dialog, lets the user change it, and puts a 250-high
 * rectangle AdView in the banner container. The name is kept in the default shared preferences
 * under deviceKey. updateDeviceName reads it and falls back to Build.MODEL, storing that fallback.
 * A tap on the name opens a one-line dialog whose Add button runs saveDeviceName, which stores the
 * name and then redraws the preview or the dashboard, depending on the isPreview flag. a(View,
 * Bundle) must run before d(Bundle), because only it sets deviceView; o() re-reads the name once
 * that view exists.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.b_2;
import androidx.e.a.d;

import com.DorlaVel.ShotOn.Camera.DashboardActivity;
import com.DorlaVel.ShotOn.Camera.PreviewActivity;
import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.ShotOnApp;
import com.DorlaVel.ShotOn.Camera.widget.ComfortaaTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class DeviceFragment extends d {
    /**
     * Preference key for the device name, used for the label, for saving and for the dialog hint.
     */
    public static String deviceKey = "device";

    private ComfortaaTextView deviceView;
    private AdView adView;

    /**
     * A missing or whitespace-only value counts as unset: Build.MODEL is shown and written back,
     * so later reads find a name. A stored " Pixel " is shown as "Pixel" but stays untrimmed in
     * preferences.
     */
    private void updateDeviceName() {
        String deviceName = PreferenceManager.getDefaultSharedPreferences(i()).getString(deviceKey, "");
        if (deviceName.trim().length() == 0) {
            deviceView.setText(Build.MODEL);
            PreferenceManager.getDefaultSharedPreferences(i()).edit().putString(deviceKey, Build.MODEL).apply();
        } else {
            deviceView.setText(deviceName.trim());
        }
    }

    /**
     * Whitespace-only input stores Build.DEVICE; otherwise the trimmed text is shown and stored,
     * so "  My Phone " becomes "My Phone".
     */
    private void saveDeviceName(EditText text, Boolean isPreview, DialogInterface dialog, int which) {
        if (text.getText().toString().trim().length() == 0) {
            deviceView.setText(Build.DEVICE);
            PreferenceManager.getDefaultSharedPreferences(i()).edit().putString(deviceKey, Build.DEVICE).apply();
        } else {
            deviceView.setText(text.getText().toString().trim());
            PreferenceManager.getDefaultSharedPreferences(i()).edit().putString(deviceKey, text.getText().toString().trim()).apply();
        }

        // A failure while redrawing is only printed, so the dialog is still dismissed afterwards.
        try {
            if (isPreview) {
                PreviewActivity.getInstance().refreshPreview();
            } else {
                DashboardActivity.getInstance().applyLogo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    /**
     * With a null root, the layout's root layout_ attributes are not resolved against container.
     */
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shoton, null);
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // deviceView is set only here, and both d(Bundle) and o() dereference it.
        deviceView = view.findViewById(R.id.tvDevice);

        adView = new AdView(i(), "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        // Add the ad view to the layout
        adContainer.addView(adView);

        // Set an ad listener to get notified on different ad events
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Runs after the view is attached and the listener is set, so the load result reaches that
        // listener.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Initiate a request to load an ad.
        adView.loadAd();
    }

    @Override
    public final void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Captured by the click lambda, so the flag read here decides which screen is redrawn
        // after any later save.
        boolean isPreview = q.getBoolean("isPreview", false);

        // Runs before the click listener exists, so the key already holds a name by the time the
        // dialog reads it for the hint.
        updateDeviceName();

        deviceView.setOnClickListener(view -> {
            b_2.a_2 builder = new b_2.a_2(DeviceFragment.this.i());
            builder.a("SHOT ON");

            final EditText text = new EditText(DeviceFragment.this.i());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so these 20s are not scaled by screen density.
            lp.setMargins(20, 20, 20, 20);
            text.setLayoutParams(lp);
            builder.a(text);
            text.setTypeface(ShotOnApp.typeface);
            text.setTextColor(Color.BLACK);
            text.setHintTextColor(Color.GRAY);
            text.requestFocus();
            text.setMaxLines(1);
            text.setSingleLine(true);
            // Caps the field's width at 15 ems; it does not limit how many characters can be
            // typed.
            text.setMaxEms(15);

            // Build.DEVICE appears only if the key is absent; after updateDeviceName has run, the
            // hint shows the current name.
            text.setHint(PreferenceManager.getDefaultSharedPreferences(DeviceFragment.this.i()).getString(deviceKey, Build.DEVICE));

            // The lambda passes this dialog's own EditText, so the save reads whatever was typed
            // when Add is clicked.
            builder.a("Add", (dialog, which) -> saveDeviceName(text, isPreview, dialog, which));
            builder.b("Cancel", new DeviceCancelListener(this));

            b_2 dialog = builder.b();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        });
    }

    @Override
    public final void o() {
        super.o();
        // deviceView is null until a(View, Bundle) has run, so an early call skips this; each
        // later call re-reads the stored name.
        if (deviceView != null) {
            updateDeviceName();
        }
    }
}

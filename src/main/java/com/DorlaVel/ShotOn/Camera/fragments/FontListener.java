/*
 * Handles a tap in the font list dialog. The tapped row index is saved under "font", the
 * fragment's font label takes that preset's name and typeface, and the host is asked to redraw.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

final class FontListener implements DialogInterface.OnClickListener {
    final TextSettingsFragment fragment;

    FontListener(TextSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(fragment.i()).edit()
                .putInt("font", which).apply();
        // Reads back the value just saved. apply() updates the in-memory preferences at once, so
        // pos equals which here and must be a valid index into the font presets.
        int pos = PreferenceManager.getDefaultSharedPreferences(fragment.i()).getInt("font", 0);
        fragment.fontText.setText(WatermarkPresets.getFontOptions().get(pos).name);
        Typeface typeface = Typeface.createFromAsset(fragment.i().getAssets(), WatermarkPresets.getFontOptions().get(pos).path);
        fragment.fontText.setTypeface(typeface);
        fragment.restartHost();
    }
}

/*
 * Handles a tap in the size list dialog by saving the tapped row index under "size", showing that
 * size preset's name, and asking the fragment's host to redraw.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

final class SizeListener implements DialogInterface.OnClickListener {
    final TextSettingsFragment fragment;

    SizeListener(TextSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(fragment.i()).edit()
                .putInt("size", which).apply();
        // The default of 1 matches refreshViews. The stored index must fall inside the size
        // presets, or get throws.
        int pos = PreferenceManager.getDefaultSharedPreferences(fragment.i()).getInt("size", 1);
        fragment.sizeText.setText(WatermarkPresets.getSizeOptions().get(pos).name);
        fragment.restartHost();
    }
}

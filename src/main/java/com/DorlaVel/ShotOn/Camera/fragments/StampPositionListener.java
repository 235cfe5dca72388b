/*
 * Handles a tap in the position list dialog. The row index is stored under "position", the
 * position image shows that preset's drawable, and the host redraws.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

final class StampPositionListener implements DialogInterface.OnClickListener {
    final TextSettingsFragment fragment;

    StampPositionListener(TextSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(fragment.i()).edit()
                .putInt("position", which).apply();
        // The index read back is the one just applied, so the drawable matches the stored
        // position. The default of 0 matches refreshViews.
        fragment.positionImage.setImageResource(WatermarkPresets.getPositionOptions().get(PreferenceManager.getDefaultSharedPreferences(fragment.i()).getInt("position", 0)).resId);
        fragment.restartHost();
    }
}

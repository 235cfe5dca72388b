/*
 * Cancel-button handler for the "shot by" dialog: a click cancels the dialog, and no name is
 * saved.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;

final class ShotByCancelListener implements DialogInterface.OnClickListener {
    final ShotByFragment fragment;

    ShotByCancelListener(ShotByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

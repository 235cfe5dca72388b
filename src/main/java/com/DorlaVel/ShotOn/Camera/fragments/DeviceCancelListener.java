/*
 * Cancel-button handler for the device-name dialog: a click cancels the dialog, and nothing typed
 * is saved.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.DialogInterface;

final class DeviceCancelListener implements DialogInterface.OnClickListener {
    final DeviceFragment fragment;

    DeviceCancelListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

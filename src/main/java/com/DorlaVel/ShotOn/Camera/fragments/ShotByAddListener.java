/*
 * Saves a name typed into the "shot by" dialog. Non-blank input is trimmed, stored as the latest
 * "shotby" value and added to the string set under "name". The field is then cleared, the keyboard
 * hidden, the fragment's adapter refreshed and the preview or dashboard redrawn. Blank or
 * whitespace-only input only shows a toast.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.DorlaVel.ShotOn.Camera.DashboardActivity;
import com.DorlaVel.ShotOn.Camera.PreviewActivity;

import java.util.HashSet;

final class ShotByAddListener implements DialogInterface.OnClickListener {
    final ShotByFragment fragment;
    final EditText text;
    final Boolean isPreview;

    ShotByAddListener(ShotByFragment fragment, EditText text, Boolean isPreview) {
        this.fragment = fragment;
        this.text = text;
        this.isPreview = isPreview;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.text.getText().toString().trim().length() > 0) {
            // A missing set starts empty; either way, the result replaces fragment.names, which
            // ShotByFragment also holds.
            fragment.names = PreferenceManager.getDefaultSharedPreferences(fragment.i()).getStringSet("name", null);
            if (fragment.names == null) {
                fragment.names = new HashSet<>();
            } else {
                // the set returned by the preferences must not be modified in place
                fragment.names = new HashSet<>(fragment.names);
            }
            //previous name
            PreferenceManager.getDefaultSharedPreferences(fragment.i()).edit().putString("shotby", text.getText().toString().trim()).apply();

            // In a HashSet a repeated name adds nothing: with {"Ann"}, input " Ann " leaves the
            // set unchanged but still sets "shotby" to "Ann".
            fragment.names.add(text.getText().toString().trim());
            text.setText("");
            Context context = DashboardActivity.getInstance();
            // getSystemService may return null, in which case hiding the keyboard is skipped.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            }
            // apply updates the in-memory preferences at once, so the new set is already stored
            // when the adapter refresh below runs.
            PreferenceManager.getDefaultSharedPreferences(fragment.i()).edit().putStringSet("name", fragment.names).apply();

            fragment.adapter.refresh();

            // Redraw failures are only printed, so dismiss still runs.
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

        } else {
            Toast.makeText(fragment.i(), "Name field is empty.", Toast.LENGTH_LONG).show();
        }
    }
}

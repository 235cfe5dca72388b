/*
 * Lists saved "shot by" names and lets the user add new ones. a(View, Bundle) finds the list and
 * the add button, and d(Bundle), which dereferences both, builds a NameAdapter with the isPreview
 * flag and wires the button to open a one-line name dialog. That dialog's Add button is a
 * ShotByAddListener, which writes the package-visible names and adapter fields directly. o() tells
 * the adapter its data changed.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.b_2;
import androidx.e.a.d;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.ShotOnApp;
import com.DorlaVel.ShotOn.Camera.adapter.NameAdapter;
import com.DorlaVel.ShotOn.Camera.widget.ComfortaaTextView;

import java.util.Set;

public class ShotByFragment extends d {
    private final String tag = ShotByFragment.class.getSimpleName();

    /**
     * Replaced by ShotByAddListener on each non-blank Add, with a copy of the set stored under
     * "name" plus the new entry.
     */
    Set<String> names;
    /**
     * Package-visible so ShotByAddListener can refresh it right after saving a name.
     */
    NameAdapter adapter;
    private ListView listView;
    private ComfortaaTextView addButton;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shotby, null);
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        listView = view.findViewById(R.id.lvShotBy);
        addButton = view.findViewById(R.id.tvAdd);
    }


    @Override
    public final void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // A missing flag reads as false; it picks the adapter mode and is passed to
        // ShotByAddListener to choose the screen redrawn after a save.
        boolean isPreview = q.getBoolean("isPreview", false);
        if (isPreview) {
            adapter = new NameAdapter(i(), true);
        } else {
            adapter = new NameAdapter(i(), false);
        }
        listView.setAdapter(adapter);

        addButton.setOnClickListener(view -> {
            b_2.a_2 builder = new b_2.a_2(i());
            builder.a("SHOT BY");

            final EditText text = new EditText(i());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so these values are not scaled by screen density.
            lp.setMargins(20, 20, 20, 20);
            text.setLayoutParams(lp);

            builder.a(text);
            text.setTypeface(ShotOnApp.typeface);
            text.setTextColor(Color.BLACK);
            text.setHintTextColor(Color.GRAY);
            text.requestFocus();
            text.setMaxLines(1);
            text.setSingleLine(true);
            // Caps the field's width at 15 ems, not the number of characters typed.
            text.setMaxEms(15);

            text.setHint("Enter Name");

            // A new EditText and listener are made on each tap, so each dialog's Add reads only
            // its own field.
            builder.a("Add", new ShotByAddListener(this, text, isPreview));
            builder.b("Cancel", new ShotByCancelListener(this));

            b_2 dialog = builder.b();
            // The window exists only after builder.b(), and the soft input mode is set on it
            // before show(), so the keyboard opens with the dialog.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        });
    }

    @Override
    public final void o() {
        super.o();
        // Skips the refresh if o() runs before the list and adapter are set.
        if (listView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

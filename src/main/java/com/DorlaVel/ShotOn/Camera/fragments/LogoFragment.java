/*
 * Shows a grid of logos. The grid view is looked up when the view is created, then given a
 * LogoAdapter built with the isPreview flag, and the adapter is told its data changed whenever o()
 * runs after setup.
 */
package com.DorlaVel.ShotOn.Camera.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.adapter.LogoAdapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class LogoFragment extends d {
    private final String tag = LogoFragment.class.getSimpleName();

    public static String logoTag = "logo";
    private LogoAdapter adapter;
    private GridViewWithHeaderAndFooter gridView;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_logo, null);
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        gridView = view.findViewById(R.id.gridview);
    }

    @Override
    public final void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // A missing flag reads as false, giving the non-preview adapter; the branches differ only
        // in the flag passed on.
        boolean isPreview = q.getBoolean("isPreview", false);
        if (isPreview) {
            adapter = new LogoAdapter(i(), true);
        } else {
            adapter = new LogoAdapter(i(), false);
        }

        gridView.setAdapter(adapter);
    }

    @Override
    public final void o() {
        super.o();
        // Skips the refresh if o() runs before the grid and adapter have both been set.
        if (gridView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

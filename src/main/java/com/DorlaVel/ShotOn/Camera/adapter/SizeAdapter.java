/*
 * Lists the watermark size presets from WatermarkPresets and highlights the row whose index equals
 * the int "size" preference. Unlike the position and font lists, the default here is 1, so the
 * second preset is marked before anything has been stored. The adapter only reads the preference,
 * and every row shares one typeface instead of one per item.
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.ShotOnApp;
import com.DorlaVel.ShotOn.Camera.model.SizeItem;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

import java.util.ArrayList;

public final class SizeAdapter extends BaseAdapter {

    private ArrayList<SizeItem> sizes;
    private Context context;

    public SizeAdapter(Context context) {
        // The size list is taken once at construction and is not refreshed afterwards.
        sizes = WatermarkPresets.getSizeOptions();
        this.context = context;
    }


    @Override // android.widget.Adapter
    public final int getCount() {
        return sizes.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return sizes.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The font row layout is reused because it also needs the tvName text view.
            view = LayoutInflater.from(context).inflate(R.layout.item_font, null);
        }
        AppCompatTextView nameTv = view.findViewById(R.id.tvName);

        // With no stored value, index 1 is treated as selected; a stored index past the end of the
        // list highlights no row.
        if (i == PreferenceManager.getDefaultSharedPreferences(
                context).getInt("size", 1)) {
            nameTv.setTextColor(context.getResources().getColor(R.color.white));
            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.ef_black_alpha_aa));
            view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        nameTv.setText(sizes.get(i).name);
        // All rows use the shared ShotOnApp.typeface, so the size names look the same whichever
        // font is selected.
        nameTv.setTypeface(ShotOnApp.typeface);
        return view;
    }
}

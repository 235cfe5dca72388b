/*
 * Supplies a list widget with the watermark font choices from WatermarkPresets and draws each row
 * in its own typeface. The row whose position equals the int "font" preference (default 0) is
 * highlighted. This adapter only reads that preference, and the stored value is a list position,
 * so it depends on the order of getFontOptions().
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.model.FontOption;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {

    private ArrayList<FontOption> fonts;
    private Context context;

    public FontAdapter(Context context) {
        // The list is fetched once here, so any later change in WatermarkPresets is not seen until
        // a new adapter is built.
        fonts = WatermarkPresets.getFontOptions();
        this.context = context;
    }


    @Override // android.widget.Adapter
    public final int getCount() {
        return fonts.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return fonts.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Recycled rows are reused as they are, so every row state below is set again on each
            // call rather than only on inflate.
            view = LayoutInflater.from(context).inflate(R.layout.item_font, null);
        }
        AppCompatTextView nameTv = view.findViewById(R.id.tvName);

        // The preference is read again for every row, so a changed selection shows after
        // notifyDataSetChanged with no cached state. Position 0 is highlighted when nothing has
        // been stored yet.
        if (i == PreferenceManager.getDefaultSharedPreferences(
                context).getInt("font", 0)) {
            nameTv.setTextColor(context.getResources().getColor(R.color.white));
            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.ef_black_alpha_aa));
            view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        nameTv.setText(fonts.get(i).name);
        // A new Typeface is built from assets on each bind, and fonts.get(i).path must name an
        // existing asset or the call fails.
        nameTv.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(i).path));
        return view;
    }
}

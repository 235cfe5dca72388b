/*
 * Shows the watermark position presets from WatermarkPresets, each with a name and an icon. The
 * row whose index equals the int "position" preference (default 0) is drawn white on the accent
 * color, and the others are drawn on a transparent background. The adapter only reads that
 * preference, so the stored index depends on the order of getPositionOptions().
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.model.PositionOption;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;

import java.util.ArrayList;

public final class PositionAdapter extends BaseAdapter {

    private ArrayList<PositionOption> positions;
    private Context context;

    public PositionAdapter(Context context) {
        // The presets are captured once; later changes to the preset list need a new adapter.
        this.positions = WatermarkPresets.getPositionOptions();
        this.context = context;
    }


    @Override // android.widget.Adapter
    public final int getCount() {
        return positions.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return positions.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused, so the text, icon and colors are all set again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_position, null);
        }
        TextView nameTv = view.findViewById(R.id.tvName);
        nameTv.setText(positions.get(i).name);
        AppCompatImageView icon = view.findViewById(R.id.ivIcon);
        icon.setImageResource(positions.get(i).resId);
        // The preference is read for every row, so after notifyDataSetChanged the highlight
        // follows the stored index; with nothing stored, the first position is marked.
        if (i == PreferenceManager.getDefaultSharedPreferences(
                context).getInt("position", 0)) {
            nameTv.setTextColor(context.getResources().getColor(R.color.white));
            view.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.ef_black_alpha_aa));
            view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
        return view;
    }
}

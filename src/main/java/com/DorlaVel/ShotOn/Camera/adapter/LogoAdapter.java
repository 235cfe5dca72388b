/*
 * Shows the logo presets as a grid of cards and stores the tapped card's position under
 * LogoFragment.logoTag in the default preferences. Each tap rebinds the list so the highlight
 * moves, then redraws either the preview screen or the dashboard, depending on the isPreview flag
 * given at construction. Counts and images come straight from WatermarkPresets.getLogoOptions() on
 * every call, so the stored index is only meaningful while that list keeps its order.
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.DorlaVel.ShotOn.Camera.DashboardActivity;
import com.DorlaVel.ShotOn.Camera.PreviewActivity;
import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.fragments.LogoFragment;
import com.DorlaVel.ShotOn.Camera.stamp.WatermarkPresets;
import com.DorlaVel.ShotOn.Camera.widget.SquareImageView;

public final class LogoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Chooses which screen is redrawn after a selection: true redraws PreviewActivity, false
     * redraws DashboardActivity.
     */
    private Boolean isPreview;

    public LogoAdapter(Context context, boolean isPreview) {
        this.context = context;
        this.isPreview = isPreview;
    }


    @Override // android.widget.Adapter
    public final int getCount() {
        // There is no cached copy, so getCount, getItem and getView all read the current preset
        // list.
        return WatermarkPresets.getLogoOptions().size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return WatermarkPresets.getLogoOptions().get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_logo, null);
        }
        SquareImageView ivLogo = view.findViewById(R.id.ivLogo);
        ivLogo.setImageResource(WatermarkPresets.getLogoOptions().get(position).resId);
        int selectedLogo = PreferenceManager.getDefaultSharedPreferences(context).getInt(LogoFragment.logoTag,0);
        LinearLayout card_view = view.findViewById(R.id.card_view);
        // With nothing stored, the default of 0 makes the first logo the selected one, shown white
        // on a dark card; the other logos are tinted gray on a white card.
        if(position == selectedLogo){
            card_view.setBackground( context.getResources().getDrawable(R.mipmap.bg_round_darkgray) );
            ivLogo.setColorFilter(Color.WHITE);
        }
        else {
            card_view.setBackground(context.getResources().getDrawable(R.mipmap.bg_round_white));
            ivLogo.setColorFilter(context.getResources().getColor(R.color.logo_gray));
        }

        // A new listener is attached on every bind so that it captures this row's position, which
        // matters when a recycled view moves to another row.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(LogoFragment.logoTag, position).apply();
                // Rebinding re-reads the preference that was just written, so the highlight
                // follows the tap without any other state.
                notifyDataSetChanged();
                if(isPreview){
                    // A failing refresh is only logged, so the stored choice is kept even if the
                    // host screen is not redrawn.
                    try{
                        PreviewActivity.getInstance().refreshPreview();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        DashboardActivity.getInstance().applyLogo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }
}

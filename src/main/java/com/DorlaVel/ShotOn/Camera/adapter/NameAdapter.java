/*
 * Lists "None" followed by the names saved in the "name" string-set preference, and marks the one
 * stored under "shotby". Tapping a row stores that name as "shotby"; tapping a delete icon asks
 * for confirmation, then rewrites the set without that name. Both paths end by redrawing either
 * the preview or the dashboard, as chosen by isPreview. The in-memory list is rebuilt from
 * preferences by loadNames, which the constructor and refresh call.
 */
package com.DorlaVel.ShotOn.Camera.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import com.DorlaVel.ShotOn.Camera.DashboardActivity;
import com.DorlaVel.ShotOn.Camera.PreviewActivity;
import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.widget.SquareHeightImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class NameAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> names;
    /**
     * Kept only for loading; the displayed list lives in names, with "None" always at index 0.
     */
    private Set<String> savedNames;
    private String selectedName;
    private boolean isPreview;

    public NameAdapter(Context context, boolean isPreview) {
        this.context = context;
        this.isPreview = isPreview;
        loadNames();
    }

    public final void refresh() {
        loadNames();
        notifyDataSetChanged();
    }

    /**
     * The order of the saved names follows the iteration order of the stored set, so rows can
     * appear in a different order from the order in which they were added.
     */
    private void loadNames() {
        names = new ArrayList<>();
        names.add("None");
        savedNames = PreferenceManager.getDefaultSharedPreferences(
                DashboardActivity.getInstance()).getStringSet("name", null);
        if (savedNames != null) {
            names.addAll(savedNames);
        }
        // "None" is the default, so the placeholder row is highlighted until a name is picked.
        this.selectedName = PreferenceManager.getDefaultSharedPreferences(
                DashboardActivity.getInstance()).getString("shotby", "None");
    }

    private void selectName(int i, View view) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("shotby",this.names.get(i)).apply();
        // The field is updated as well as the preference so that getView highlights the new row
        // without a reload.
        this.selectedName = this.names.get(i);
        notifyDataSetChanged();
        redrawHost();
    }

    /**
     * Failures in the host screen are only logged, so the saved selection stays even when the
     * redraw does not happen.
     */
    private void redrawHost() {
        if(isPreview){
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


    private void confirmDelete(int i, View view) {
        // The name is looked up when the dialog is built, and "Yes" runs deleteName with the same
        // index.
        new b_2.a_2(this.context).a("Delete").b("Do you want to delete " + this.names.get(i) + "?").a("Yes", (dialog, which) -> deleteName(i, dialog, which)).b("No", (dialog, which) -> dismissDialog(dialog, which)).b().show();
    }

    private void deleteName(final int i, final DialogInterface dialog, int which) {
        // Deleting the current choice resets "shotby" to "None", so the selection never points at
        // a removed name.
        if (this.names.get(i).compareTo(this.selectedName) == 0) {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("shotby", "None").apply();
        }
        // The chosen row goes first, then the "None" placeholder at index 0, so i still refers to
        // the right entry; delete is hidden on row 0, so i is at least 1. Example: [None, Ann,
        // Bob] with i = 2 becomes [None, Ann], then [Ann], which is what gets stored.
        this.names.remove(i);
        this.names.remove(0);
        PreferenceManager.getDefaultSharedPreferences(DashboardActivity.getInstance()).edit().putStringSet("name", new HashSet<>(this.names)).apply();
        // The list is reloaded from the just-written set, so "None" returns at the top.
        this.refresh();
        redrawHost();
    }

    private static void dismissDialog(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.names.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.names.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_name, null);
        }
        LinearLayout background = view.findViewById(R.id.llBackground);
        TextView name = view.findViewById(R.id.tvName);
        SquareHeightImageView delete = view.findViewById(R.id.ivDelete);
        // The placeholder row has no delete icon, which keeps deleteName from ever removing index
        // 0 as the chosen name.
        if (position == 0) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        // The match is on the text, so the highlight follows the saved "shotby" value rather than
        // a position.
        if (this.names.get(position).compareTo(this.selectedName) == 0) {
            name.setTextColor(this.context.getResources().getColor(android.R.color.white));
            background.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
        } else {
            background.setBackgroundColor(this.context.getResources().getColor(android.R.color.white));
            name.setTextColor(this.context.getResources().getColor(R.color.ef_black_alpha_aa));
        }
        name.setText(this.names.get(position));
        // Listeners are reset on every bind so that a recycled view acts on its current position.
        background.setOnClickListener(v -> selectName(position,v));
        delete.setOnClickListener(v -> confirmDelete(position,v));
        return view;
    }

}

// Stand-in for the colour picker library's dialog fragment (obfuscated name c): shows an
// AlertDialog listing a preset palette and hands the tapped colour to its listener.
package com.jaredrummler.android.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class c extends androidx.e.a.d {
    // Row order of the list; a starting colour not in it is appended as the last row.
    public static final int[] PALETTE = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};

    public d ah; // listener; when null the host activity is told if it is a d
    public boolean h, i; // flags the callers set; no effect here
    private int title, start;

    public static a_2 U() {
        return new a_2();
    }

    // Builder: e_3 dialog type, j / i flags, a title string id, h dialog id, g starting colour.
    public static class a_2 {
        public int e_3, a, h, g;
        public boolean j, i;

        public c a() {
            c dialog = new c();
            dialog.title = a;
            dialog.start = g;
            return dialog;
        }
    }

    // Shows the dialog by adding this fragment to the manager.
    public void a(androidx.e.a.i manager, String tag) {
        androidx.e.a.o transaction = manager.a();
        transaction.a(this, tag);
        transaction.d();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        Activity activity = i();
        List<Integer> colors = new ArrayList<>();
        for (int color : PALETTE) colors.add(color);
        if (!colors.contains(start)) colors.add(start);
        ArrayAdapter<Integer> rows = new ArrayAdapter<Integer>(activity,
                android.R.layout.simple_list_item_1, colors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                int color = getItem(position);
                row.setText(String.format("#%08X", color) + (color == start ? "  \u2713" : ""));
                row.setBackgroundColor(color);
                boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 382;
                row.setTextColor(light ? Color.BLACK : Color.WHITE);
                return row;
            }
        };
        new AlertDialog.Builder(activity).setTitle(title).setAdapter(rows, (dlg, which) -> {
            d listener = ah != null ? ah : activity instanceof d ? (d) activity : null;
            if (listener != null) listener.c(colors.get(which));
        }).show();
    }
}

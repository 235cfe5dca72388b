// Stand-in for Material's TabLayout: child 0 is the tab strip; each tab is a LinearLayout holding its
// capitalised title TextView, and a tap on it shows that page of the ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.e.a.m;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        setFillViewport(true);
        addView(strip);
    }

    public void setupWithViewPager(ViewPager pager) {
        strip.removeAllViews();
        m adapter = pager.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            LinearLayout tab = new LinearLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.b(p));
            title.setAllCaps(true);
            title.setTextColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.addView(title);
            int page = p;
            // A tap only switches the page, and no tab is marked selected or follows the pager,
            // unlike TabLayout.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

// Stand-in for AndroidX ViewPager: builds every page fragment at once as its children and shows only
// the current page (no swiping).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.e.a.m;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private m adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(m adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        for (int p = 0; p < adapter.getCount(); p++) {
            // Every page's fragment is created here at once, unlike ViewPager, which creates only
            // the current page and its neighbours.
            pages.add(adapter.manager.add(adapter.a(p), this));
        }
        setCurrentItem(0);
    }

    public m getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int p = 0; p < pages.size(); p++) {
            if (pages.get(p) != null) pages.get(p).setVisibility(p == item ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return current;
    }
}

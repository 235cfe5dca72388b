// Stand-in for the cube-views GridViewWithHeaderAndFooter: a plain GridView (no headers or footers used).
package in.srain.cube.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Adds nothing to GridView, so the library's addHeaderView and addFooterView are absent in this
 * stub.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

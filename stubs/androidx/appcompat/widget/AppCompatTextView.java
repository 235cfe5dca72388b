// Stand-in for AppCompat's AppCompatTextView: the platform TextView, inflatable from layouts.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AppCompat's class also has a (Context, AttributeSet, int) constructor and applies compat
 * auto-size and tint attributes; this stub does neither.
 */
public class AppCompatTextView extends android.widget.TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

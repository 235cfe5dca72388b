// Stand-in for AppCompat's SwitchCompat: the platform Switch, inflatable from layouts.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This stub extends the platform Switch, whereas AppCompat's SwitchCompat extends CompoundButton
 * directly, so instanceof Switch checks give different answers.
 */
public class SwitchCompat extends android.widget.Switch {
    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

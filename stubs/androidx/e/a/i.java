// Stand-in for the AndroidX fragment library's FragmentManager (obfuscated name androidx.e.a.i): one per
// activity; adds fragments at once (view into an optional container) and resumes them with the activity.
package androidx.e.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class i {
    final Activity activity;
    private final List<d> added = new ArrayList<>();
    private boolean resumed;

    public i(Activity activity) {
        this.activity = activity;
    }

    // beginTransaction
    public o a() {
        return new o(this);
    }

    // Adds f, placing its view (if any) in container (may be null); returns the view.
    public View add(d f, ViewGroup container) {
        f.B = this;
        added.add(f);
        // Creation runs synchronously in this stub with a null saved state, whereas
        // FragmentManager moves fragments through their lifecycle after the transaction commits.
        View view = f.a(activity.getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) container.addView(view);
            f.a(view, null);
        }
        f.d(null);
        if (resumed) f.o();
        return view;
    }

    // Called by the activity's onResume (true) and onPause (false).
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed) {
            for (d f : added.toArray(new d[0])) f.o();
        }
    }
}

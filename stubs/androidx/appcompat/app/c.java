// Stand-in for AppCompat's AppCompatActivity (obfuscated name androidx.appcompat.app.c): an Activity
// with a toolbar action bar, an action-bar wrapper and one fragment manager that it resumes.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

public class c extends Activity {
    private final androidx.e.a.i fragments = new androidx.e.a.i(this);

    // setSupportActionBar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getDelegate
    public Delegate c() {
        return new Delegate();
    }

    // getSupportFragmentManager
    public androidx.e.a.i e() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.setResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.setResumed(false);
    }

    public class Delegate {
        // getSupportActionBar
        public Bar a() {
            return new Bar(getActionBar());
        }
    }

    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        // setDisplayShowTitleEnabled
        public void b(boolean show) {
            bar.setDisplayShowTitleEnabled(show);
        }
    }
}

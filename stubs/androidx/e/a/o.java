// Stand-in for the AndroidX fragment library's FragmentTransaction (obfuscated name androidx.e.a.o):
// collects additions (no container) and runs them on commit.
package androidx.e.a;

import java.util.ArrayList;
import java.util.List;

public class o {
    private final i manager;
    private final List<d> pending = new ArrayList<>();

    o(i manager) {
        this.manager = manager;
    }

    // add(fragment, tag)
    public o a(d f, String tag) {
        pending.add(f);
        return this;
    }

    // commit: runs the additions now
    public void d() {
        // Runs the additions at once and drops their tags, unlike FragmentTransaction.commit,
        // which schedules them.
        for (d f : pending) manager.add(f, null);
        pending.clear();
    }
}

// Stand-in for the permissions library's permission request (obfuscated name d) and its builder.
package pub.devrel.easypermissions;

import android.app.Activity;

import java.lang.reflect.Method;

public final class d {
    public final pub.devrel.easypermissions.a.e a; // helper for the host
    public final int b;        // request code
    public final String c;     // rationale
    public final String d;     // positive button text
    public final String e_3;   // negative button text
    public final int f;        // dialog theme
    private final String[] perms;

    public d(pub.devrel.easypermissions.a.e helper, String[] perms, int code, String rationale,
             String positive, String negative, int theme, byte unused) {
        a = helper;
        this.perms = perms;
        b = code;
        c = rationale;
        d = positive;
        e_3 = negative;
        f = theme;
    }

    public String[] a() {
        return perms;
    }

    // Builder: a helper, b code (from the host's @a_2 method, 0 when none), c permissions,
    // d rationale, e_3 positive, f negative, g theme.
    public static final class a_2 {
        public pub.devrel.easypermissions.a.e a;
        public int b;
        public String[] c;
        public String d, e_3, f;
        public int g;

        public a_2(Activity host, String... perms) {
            a = new pub.devrel.easypermissions.a.e(host);
            c = perms;
            // Takes the request code from the first public method carrying a_2, in getMethods
            // order, leaving 0 when none, whereas the library's builder is given the code by its
            // caller.
            for (Method m : host.getClass().getMethods()) {
                pub.devrel.easypermissions.a_2 mark = m.getAnnotation(pub.devrel.easypermissions.a_2.class);
                if (mark != null) {
                    b = mark.a();
                    break;
                }
            }
        }
    }
}

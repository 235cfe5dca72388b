// Stand-in for the permissions library's host helper (obfuscated name a.e) for an Activity host:
// explains in a dialog when needed, and asks the system for permissions.
package pub.devrel.easypermissions.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class e {
    public final Object a; // the host activity

    public e(Activity host) {
        a = host;
    }

    public Context a() {
        return (Activity) a;
    }

    // Whether to explain before asking.
    public boolean a(String[] perms) {
        for (String perm : perms) {
            if (((Activity) a).shouldShowRequestPermissionRationale(perm)) return true;
        }
        return false;
    }

    // Shows the rationale; the positive button asks the system, the negative one just dismisses.
    public void a(String rationale, String positive, String negative, int theme, int code, String... perms) {
        new AlertDialog.Builder(a(), theme).setMessage(rationale)
                .setPositiveButton(positive, (dialog, which) -> a(code, perms))
                .setNegativeButton(negative, null)
                .show();
    }

    /**
     * Calls Activity.requestPermissions directly, which exists only from API 23, where the library
     * goes through ActivityCompat.
     */
    public void a(int code, String... perms) {
        ((Activity) a).requestPermissions(perms, code);
    }
}

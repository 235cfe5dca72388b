// Stand-in for the permissions library's entry point (obfuscated name c): checks permissions and
// runs the receivers' @a_2 methods when a request is granted.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class c {
    // Callbacks interface of a requesting host (Activity already provides the method).
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static boolean a(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    // Hands a result on: when every permission asked was granted, runs the receivers' methods
    // annotated @a_2(a = code).
    public static void a(int code, String[] perms, int[] grantResults, Object... receivers) {
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        for (Object receiver : receivers) {
            for (Class<?> k = receiver.getClass(); k != null; k = k.getSuperclass()) {
                for (Method m : k.getDeclaredMethods()) {
                    pub.devrel.easypermissions.a_2 mark = m.getAnnotation(pub.devrel.easypermissions.a_2.class);
                    if (mark == null || mark.a() != code) continue;
                    try {
                        m.setAccessible(true);
                        m.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    // Reports permissions already held as granted (PERMISSION_GRANTED is 0).
    public static void a(Object host, int code, String[] perms) {
        a(code, perms, new int[perms.length], host);
    }
}

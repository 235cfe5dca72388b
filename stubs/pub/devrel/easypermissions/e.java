// Stand-in for the permissions library's R class (obfuscated name e); a_2 is its strings,
// merged into the app's R.
package pub.devrel.easypermissions;

public final class e {
    public static final class a_2 {
        public static final int rationale_ask = com.DorlaVel.ShotOn.Camera.R.string.rationale_ask;
    }
}

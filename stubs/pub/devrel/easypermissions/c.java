// Stand-in for EasyPermissions (shrunk name c): checks permissions through the framework and forwards results.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class c {

    // hasPermissions
    public static boolean a(Context context, String... perms) {
        // EasyPermissions returns true below API 23 unchecked; this stub always queries the
        // context.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // onRequestPermissionsResult: the library tells receivers that implement its callbacks; the app's
    // receivers implement none, so there is nobody to tell.
    public static void b(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
    }
}

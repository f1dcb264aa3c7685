// Stand-in for EasyPermissions (shrunk name c): checks permissions through the framework and forwards results.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class c {

    // hasPermissions
    public static boolean a(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // onRequestPermissionsResult: receivers that implement a are told what was granted and denied.
    public static void b(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int k = 0; k < perms.length; k++) {
            (grantResults[k] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[k]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof a callbacks) {
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    // PermissionCallbacks
    public interface a {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}

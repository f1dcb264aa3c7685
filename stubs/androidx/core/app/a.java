// Stand-in for AndroidX ActivityCompat (shrunk name a) and its Api23Impl (a.c): hand on to the framework Activity.
package androidx.core.app;

import android.app.Activity;

public final class a {

    public static void d(Activity activity, String[] permissions, int requestCode) {
        // No API-level check, whereas ActivityCompat answers below API 23 without this call.
        activity.requestPermissions(permissions, requestCode);
    }

    public static final class c {

        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}

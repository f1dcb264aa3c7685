// Stand-in for AndroidX BuildCompat (shrunk name a): b() is isAtLeastT.
package androidx.core.os;

import android.os.Build;

public final class a {

    public static boolean b() {
        return Build.VERSION.SDK_INT >= 33;
    }
}

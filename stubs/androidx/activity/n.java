// Stand-in for an R8-merged androidx.activity class (n): Remote Config's fetch success continuation (unused -> a
// finished task with result null).
package androidx.activity;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

public final class n implements com.google.android.gms.tasks.h {
    public n() {
    }

    @Override
    public i a(Object unused) {
        return l.e(null);
    }
}

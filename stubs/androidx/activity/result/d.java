// Stand-in for an R8-merged lambda under androidx.activity.result.d: Remote Config's setDefaults success continuation
// (unused -> a finished task with result null).
package androidx.activity.result;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

public final class d implements com.google.android.gms.tasks.h {
    @Override
    public i a(Object unused) {
        return l.e(null);
    }
}

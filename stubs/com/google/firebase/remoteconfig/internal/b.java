// Stand-in for Remote Config's ConfigCacheClient: holds one ConfigContainer; c(container) puts it, b() gets it, as tasks.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

/**
 * Kept only in memory; Remote Config also writes it to a file.
 */
public class b {
    public c a;

    public i<Object> c(c container) {
        a = container;
        return l.e(container);
    }

    public i<Object> b() {
        return l.e(a);
    }
}

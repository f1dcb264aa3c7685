// Stand-in for Remote Config's activate step (R8 put the lambda under this name, k): fetched values become the active ones;
// the task's result tells whether anything new was activated.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;
import com.google.firebase.remoteconfig.c;

public final class k implements com.google.android.gms.tasks.h {
    private final c config;

    public k(c config) {
        this.config = config;
    }

    @Override
    public i a(Object unused) {
        com.google.firebase.remoteconfig.internal.c fetched = config.g.e.a;
        // Freshness is object identity here; Remote Config compares fetch times instead.
        boolean fresh = fetched != null && fetched != config.d.a;
        if (fresh) {
            config.d.c(fetched);
        }
        return l.e(fresh);
    }
}

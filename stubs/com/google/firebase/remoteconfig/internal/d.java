// Stand-in for Remote Config's fetch step (shrunk lambda d): the continuation that runs the fetch handler's fetch.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.i;

public final class d implements com.google.android.gms.tasks.a {
    private final f handler;
    private final long minimumFetchIntervalSeconds;

    public d(f handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public i a(i task) {
        return handler.a(minimumFetchIntervalSeconds);
    }
}

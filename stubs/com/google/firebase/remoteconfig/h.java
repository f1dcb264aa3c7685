// Stand-in for FirebaseRemoteConfigSettings (shrunk name h) and its Builder (h.a): the minimum fetch interval.
package com.google.firebase.remoteconfig;

public class h {
    public final long a;

    public h(a builder) {
        this.a = builder.a;
    }

    public static class a {
        public long a = com.google.firebase.remoteconfig.internal.f.i_3;
    }
}

// Stand-in for Firebase Realtime Database's Transaction (shrunk name t), with its Handler (t.a) and Result (t.b).
package com.google.firebase.database;

public final class t {
    public interface a {
        b b(m data);

        void a();
    }

    public static final class b {
    }

    // success
    public static b a(m data) {
        // The data is dropped; Firebase's Result keeps it along with a success flag.
        return new b();
    }
}

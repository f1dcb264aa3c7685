// Stand-in for FirebaseApp (shrunk name e): the default app; c(type) looks up a component (only Crashlytics here).
package com.google.firebase;

import com.google.firebase.crashlytics.h;

public class e {
    private static final e DEFAULT = new e();

    public static e e() {
        return DEFAULT;
    }

    public <T> T c(Class<T> type) {
        return type == h.class ? type.cast(h.INSTANCE) : null;
    }
}

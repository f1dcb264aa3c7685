// Stand-in for Firebase Realtime Database's ServerValue (shrunk name r): placeholders the database fills in on write.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public final class r {
    // TIMESTAMP (a HashMap, so it is Serializable)
    public static final Map<String, String> a = new HashMap<>(Map.of(".sv", "timestamp"));

    // increment
    public static Object a(long delta) {
        return Map.of(".sv", Map.of("increment", delta));
    }
}

// Stand-in for Firebase Realtime Database's IndexedNode (shrunk name snapshot.i).
package com.google.firebase.database.snapshot;

public final class i {
    public final n q_2;

    private i(n node) {
        q_2 = node;
    }

    // from
    public static i i(n node) {
        return new i(node);
    }
}

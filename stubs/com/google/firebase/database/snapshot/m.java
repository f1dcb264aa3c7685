// Stand-in for Firebase Realtime Database's NamedNode (shrunk name snapshot.m): a child's key and node.
package com.google.firebase.database.snapshot;

public final class m {
    public final Key a;
    public final n b_3;

    public m(String key, Object value) {
        a = new Key(key);
        b_3 = new n(value);
    }

    // ChildKey
    public static final class Key {
        public final String q;

        Key(String key) {
            q = key;
        }
    }
}

// Stand-in for Firebase Realtime Database's Node (shrunk name snapshot.n): a stored value (leaf or key-sorted map).
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

public class n {
    private final Object value;

    public n(Object value) {
        this.value = value;
    }

    // getChild
    public n m(l path) {
        return new n(Repo.child(value, path.keys()));
    }

    public Object getValue() {
        return value;
    }
}

// Stand-in for Firebase Realtime Database's DataSnapshot (shrunk name b): a value read at a reference.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.a;
import com.google.firebase.database.snapshot.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b {
    public final h b;
    final Object value;

    b(h ref, Object value) {
        b = ref;
        this.value = value;
    }

    // exists
    public boolean a() {
        return value != null;
    }

    // getChildren, in the order of the query the snapshot came from
    public com.google.firebase.database.a b() {
        List<m> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new m((String) e.getKey(), e.getValue()));
            }
        }
        return new com.google.firebase.database.a(children.iterator(), this);
    }

    // getValue
    public Object c() {
        return value;
    }

    // getValue(Class)
    public <T> T d(Class<T> cls) {
        return a.b(value, cls);
    }
}

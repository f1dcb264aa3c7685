// Stand-in for Firebase Realtime Database's DataSnapshot under its public name; b holds the behaviour.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.m;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot extends b {
    public DataSnapshot(h ref, Object value) {
        super(ref, value);
    }

    public <T> T getValue(Class<T> cls) {
        return d(cls);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (com.google.firebase.database.a it = b(); it.q.hasNext(); ) {
            m child = it.q.next();
            children.add(new DataSnapshot(b.g(child.a.q), child.b_3.getValue()));
        }
        return children;
    }
}

// Stand-in for Firebase Realtime Database's DataSnapshot.getChildren() holder (shrunk name a): its children and parent.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.m;

import java.util.Iterator;

public final class a {
    public final Iterator<m> q;
    public final b t;

    a(Iterator<m> children, b parent) {
        q = children;
        t = parent;
    }
}

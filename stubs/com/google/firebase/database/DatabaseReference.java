// Stand-in for Firebase Realtime Database's DatabaseReference under its public name; h holds the behaviour.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

public class DatabaseReference extends h {
    public DatabaseReference(Repo repo, l path) {
        super(repo, path);
    }
}

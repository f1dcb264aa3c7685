// Stand-in for Firebase Realtime Database's ValueEventListener under its public name; served as a u.
package com.google.firebase.database;

public interface ValueEventListener extends u {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void b(b snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void a(c error) {
        onCancelled((DatabaseError) error);
    }
}

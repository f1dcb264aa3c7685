// Stand-in for Firebase Realtime Database's ValueEventListener (shrunk name u).
package com.google.firebase.database;

public interface u {
    // onDataChange
    void b(b snapshot);

    // onCancelled
    void a(c error);
}

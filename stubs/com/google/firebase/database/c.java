// Stand-in for Firebase Realtime Database's DatabaseError (shrunk name c). Nothing is refused here, so none is made.
package com.google.firebase.database;

public class c {
    public String b;
}

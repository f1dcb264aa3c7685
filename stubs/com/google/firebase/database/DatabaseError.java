// Stand-in for Firebase Realtime Database's DatabaseError under its public name.
package com.google.firebase.database;

public class DatabaseError extends c {
}

// Stand-in for Firebase Auth's FirebaseUser under its shrunk name o: uid X(), name R(), email S(), photo U().
package com.google.firebase.auth;

import android.net.Uri;

public abstract class o {
    public abstract String X();

    public abstract String R();

    public abstract String S();

    public abstract Uri U();
}

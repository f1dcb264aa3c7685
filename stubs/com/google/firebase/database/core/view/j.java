// Stand-in for Firebase Realtime Database's QueryParams (shrunk name core.view.j): order-by child, limit and its end.
package com.google.firebase.database.core.view;

public final class j {
    public int a;      // limit, 0 = none
    public int b = 1;  // end the limit counts from: 1 = first (smallest), 2 = last
    public String c;   // child path the children are ordered by, null = by key

    public boolean d() {
        return a > 0;
    }

    public j a() {
        j copy = new j();
        copy.a = a;
        copy.b = b;
        copy.c = c;
        return copy;
    }
}

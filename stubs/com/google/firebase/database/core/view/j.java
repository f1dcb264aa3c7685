// Stand-in for Firebase Realtime Database's QueryParams (shrunk name core.view.j): order-by child and limit.
package com.google.firebase.database.core.view;

public final class j {
    public int a;      // limit, 0 = none
    public int b;      // end the limit counts from; the app only sets 1 = first (smallest), the end the limit keeps
    public String c;   // child path the children are ordered by, null = by key

    public boolean d() {
        return a > 0;
    }

    public j a() {
        j copy = new j();
        copy.a = a;
        copy.c = c;
        return copy;
    }
}

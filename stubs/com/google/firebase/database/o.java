// Stand-in for Firebase Realtime Database's Query (shrunk name o): a location with its order and limit.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;
import com.google.firebase.database.core.view.j;

public class o extends l {
    public final Repo a_5;
    public final l b_3;
    public final j c_3;

    public o(Repo repo, l path, j params, boolean orderByCalled) {
        super(path.p);
        a_5 = repo;
        b_3 = path;
        c_3 = params;
    }

    // addListenerForSingleValueEvent
    public void b(u listener) {
        a_5.listen(this, listener, false);
    }

    // addValueEventListener
    public void c(u listener) {
        a_5.listen(this, listener, true);
    }

    public void f(u listener) {
        a_5.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        f(listener);
    }

    // orderByChild
    public o e(String child) {
        // A second order-by is not refused here, where Firebase throws an
        // IllegalArgumentException.
        j params = c_3.a();
        params.c = child;
        return new o(a_5, b_3, params, true);
    }

    // Kept as the same query: its callers read every child and reverse them themselves.
    public o d() {
        return this;
    }
}

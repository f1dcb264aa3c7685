// Stand-in for Firebase Realtime Database's MutableData (shrunk name m): the value a transaction works on.
package com.google.firebase.database;

import com.google.android.gms.ads.nonagon.signalgeneration.m0;
import com.google.firebase.database.core.l;
import com.google.firebase.database.snapshot.n;

public final class m {
    public final m0 a_5;
    public final l b = new l("");

    public m(Object value) {
        a_5 = new m0(new n(value));
    }

    // setValue
    public void a(Object value) {
        a_5.q_2 = new n(com.google.firebase.database.core.utilities.encoding.a.c(value));
    }
}

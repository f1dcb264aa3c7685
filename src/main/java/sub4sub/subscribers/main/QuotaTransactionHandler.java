/*
 * Raises a stored integer by one and, depending on whether the result reaches limit, writes to
 * three other references before handing the new value to m.a. The limit and all three references
 * are fixed at construction and shared by every call.
 */
package sub4sub.subscribers.main;

import com.google.android.gms.ads.nonagon.signalgeneration.m0;

/**
 * Transaction that increments a counter; reaching limit also updates lasTimeRef, finTimeRef and
 * ipRef.
 */
public final class QuotaTransactionHandler implements com.google.firebase.database.t.a {
    public final int limit;
    public final com.google.firebase.database.h lasTimeRef;
    public final com.google.firebase.database.h finTimeRef;
    public final com.google.firebase.database.h ipRef;

    public QuotaTransactionHandler(int limit, com.google.firebase.database.h lasTimeRef,
            com.google.firebase.database.h finTimeRef, com.google.firebase.database.h ipRef) {
        this.limit = limit;
        this.lasTimeRef = lasTimeRef;
        this.finTimeRef = finTimeRef;
        this.ipRef = ipRef;
    }

    @Override
    public final com.google.firebase.database.t.b b(com.google.firebase.database.m m) {
        m0 m0snap = m.a_5;
        com.google.firebase.database.core.l path = m.b;

        final Integer value = com.google.firebase.database.core.utilities.encoding.a.b(
                ((com.google.firebase.database.snapshot.n) m0snap.q_2).m(path).getValue(), Integer.class);
        // When nothing is stored at the path, it returns without writing a new value or any of the
        // three references.
        if (value == null)
            return com.google.firebase.database.t.a(m);

        final Integer newValue = value + 1;
        // Example with limit 10: a stored 9 becomes 10, which meets the limit, so lasTimeRef gets
        // Long.MAX_VALUE and ipRef gets false; a stored 8 becomes 9, and only lasTimeRef is
        // written.
        if (newValue >= limit) {
            lasTimeRef.k(Long.MAX_VALUE);
            finTimeRef.k(com.google.firebase.database.r.a);
            ipRef.k(false);
        } else {
            lasTimeRef.k(com.google.firebase.database.r.a);
        }
        m.a(newValue);
        return com.google.firebase.database.t.a(m);
    }

    @Override
    public final void a() {

    }
}

package sub4sub.subscribers.main;

import com.google.android.gms.ads.nonagon.signalgeneration.m0;

/**
 * Transaction that increments a counter; reaching limit also updates countRef, timestampRef and
 * flagRef.
 */
public final class QuotaTransactionHandler implements com.google.firebase.database.t.a {
    public final int limit;
    public final com.google.firebase.database.h countRef;
    public final com.google.firebase.database.h timestampRef;
    public final com.google.firebase.database.h flagRef;

    public QuotaTransactionHandler(int limit1, com.google.firebase.database.h countRef1,
            com.google.firebase.database.h timestampRef1, com.google.firebase.database.h flagRef1) {
        this.limit = limit1;
        this.countRef = countRef1;
        this.timestampRef = timestampRef1;
        this.flagRef = flagRef1;
    }

    @Override
    public final com.google.firebase.database.t.b b(com.google.firebase.database.m m) {
        m0 m0snap = m.a_5;
        com.google.firebase.database.core.l path = m.b;

        final Integer value = com.google.firebase.database.core.utilities.encoding.a.b(
                ((com.google.firebase.database.snapshot.n) m0snap.q_2).m(path).getValue(), Integer.class);
        // A missing value is left as it is rather than starting from zero.
        if (value == null)
            return com.google.firebase.database.t.a(m);

        final Integer newValue = value + 1;
        // E.g. with limit 10, a stored 9 becomes 10 and takes this branch; a stored 8 becomes 9
        // and does not.
        if (newValue >= limit) {
            countRef.k(Long.MAX_VALUE);
            timestampRef.k(com.google.firebase.database.r.a);
            flagRef.k(false);
        } else {
            countRef.k(com.google.firebase.database.r.a);
        }
        // The incremented value is written in both branches.
        m.a(newValue);
        return com.google.firebase.database.t.a(m);
    }

    @Override
    public final void a() {

    }
}

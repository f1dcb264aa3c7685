/*
 * Adds one to a stored integer count in b and then updates three other references depending on the
 * new value. When the count reaches limit, the order is closed by writing Long.MAX_VALUE to
 * lasTime, r.a to finTime and false to ip. Below the limit, only lasTime gets r.a.
 */
package sub4sub.subscribers.main;

public final class CountIncrementHandler implements com.google.firebase.database.t.a {
    /**
     * The order size. The count is compared with it after the increment, so reaching the limit
     * exactly is enough to close the order.
     */
    public final int limit;
    public final com.google.firebase.database.h lasTimeRef;
    public final com.google.firebase.database.h finTimeRef;
    public final com.google.firebase.database.h ipRef;

    public CountIncrementHandler(int order, com.google.firebase.database.h lasTimeRef,
            com.google.firebase.database.h finTimeRef, com.google.firebase.database.h ipRef) {
        this.limit = order;
        this.lasTimeRef = lasTimeRef;
        this.finTimeRef = finTimeRef;
        this.ipRef = ipRef;
    }

    @Override
    public final com.google.firebase.database.t.b b(com.google.firebase.database.m mutableData) {
        Integer count = com.google.firebase.database.core.utilities.encoding.a.b(
                ((com.google.firebase.database.snapshot.n) mutableData.a_5.q_2)
                .m(mutableData.b).getValue(), Integer.class);
        // A missing or non-integer value leaves the data as it was, and none of the three side
        // writes happen.
        if (count == null) {
            return com.google.firebase.database.t.a(mutableData);
        }
        count++;
        // Example: with limit 100, a stored 99 becomes 100 and closes the order. A stored 50
        // becomes 51 and only lasTime is written.
        if (count >= limit) {
            lasTimeRef.k(Long.MAX_VALUE);
            finTimeRef.k(com.google.firebase.database.r.a);
            ipRef.k(false);
        } else {
            lasTimeRef.k(com.google.firebase.database.r.a);
        }

        mutableData.a(count);
        return com.google.firebase.database.t.a(mutableData);
    }

    @Override
    public final void a() {
    }
}

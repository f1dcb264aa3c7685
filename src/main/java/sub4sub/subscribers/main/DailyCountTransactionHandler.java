/*
 * Computes the next value of a stored daily counter from the value read at the handler's path,
 * reusing the fragment's dailyCount object as the value handed to m.a.
 */
package sub4sub.subscribers.main;

import com.google.android.gms.ads.nonagon.signalgeneration.m0;
import sub4sub.subscribers.models.DailyCounter;

public final class DailyCountTransactionHandler implements com.google.firebase.database.t.a {
    public final SubscribeFragment fragment;

    public DailyCountTransactionHandler(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final com.google.firebase.database.t.b b(com.google.firebase.database.m m) {
        m0 m0snap = m.a_5;
        com.google.firebase.database.core.l path = m.b;
        final DailyCounter count = com.google.firebase.database.core.utilities.encoding.a.b(
                ((com.google.firebase.database.snapshot.n) m0snap.q_2).m(path).getValue(), DailyCounter.class);
        // With nothing stored yet, the fragment's local count is raised by one rather than reset,
        // for example 4 becomes 5.
        if (count == null) {
            fragment.dailyCount.setCount(fragment.dailyCount.getCount() + 1);
            m.a(fragment.dailyCount);
            return com.google.firebase.database.t.a(m);
        }

        // On the same day as the fragment's date, counting resumes from the stored value, so a
        // stored 7 gives 8; any other day restarts at 1.
        if (count.getToday().equals(fragment.dailyCount.getToday())) {
            fragment.dailyCount.setCount(count.getCount() + 1);
            m.a(fragment.dailyCount);
            return com.google.firebase.database.t.a(m);
        }
        fragment.dailyCount.setCount(1);
        m.a(fragment.dailyCount);

        return com.google.firebase.database.t.a(m);
    }

    @Override
    public final void a() {

    }
}

/*
 * Handles one snapshot of a counter and picks which value goes to the reference's k call,
 * depending on whether the snapshot's a() is true. Errors are ignored.
 */
package sub4sub.subscribers.main;

import com.google.firebase.database.b;
import com.google.firebase.database.c;
import com.google.firebase.database.h;
import com.google.firebase.database.u;

// Increments the stored value, starting at 1 when it does not exist
public final class CounterIncrementListener implements u {
    public final h reference;

    public CounterIncrementListener(h ref) {
        reference = ref;
    }

    @Override
    public void a(c databaseError) {

    }

    @Override
    public void b(b dataSnapshot) {
        if(dataSnapshot.a()) {
            try {
                // When a() is true, the value given is the result of r.a(1) rather than a plain
                // number; otherwise the literal 1 is used.
                reference.k(com.google.firebase.database.r.a(1));

            } catch (NullPointerException exception) {
                // A NullPointerException from this call is printed and swallowed.
                exception.printStackTrace();
            }
        } else
            reference.k(1);
    }
}

/*
 * Handles one snapshot of a numeric value and passes a reduced amount to the reference given at
 * construction. Errors are ignored.
 */
package sub4sub.subscribers.main;

import com.google.firebase.database.b;
import com.google.firebase.database.c;
import com.google.firebase.database.h;
import com.google.firebase.database.u;

// Takes 500 off the stored value, never going below zero
public final class CoinDeductListener implements u {
    public final h reference;

    public CoinDeductListener(h ref) {
        reference = ref;
    }

    @Override
    public void a(c databaseError) {

    }

    @Override
    public void b(b dataSnapshot) {
        if(dataSnapshot.a()) {
            try {
                long num = dataSnapshot.d(Long.class);
                // Only values above 500 are reduced: 800 gives 300, while 500 or 120 give 0. When
                // a() is false, nothing happens at all.
                if (num > 500L) {
                    reference.k(num - 500);
                } else
                    reference.k(0);
            } catch (NullPointerException exception) {
                // A null value unboxed into long throws NullPointerException, which is printed and
                // skipped.
                exception.printStackTrace();
            }
        }
    }
}

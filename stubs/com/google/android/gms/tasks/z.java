// Stand-in for Play services' Task implementation (shrunk name z), non-generic as its callers use it raw.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class z extends i<Object> {
    public <X extends Throwable> Object n(Class<X> type) throws X {
        Exception e = l();
        if (type.isInstance(e)) {
            throw type.cast(e);
        }
        return m();
    }

    public z e(Executor executor, e listener) {
        then(executor, () -> {
            if (l() != null) {
                listener.h(l());
            }
        });
        return this;
    }

    public z f(f listener) {
        u(null, listener);
        return this;
    }
}

// Stand-in for Play services' Tasks (shrunk name l): call on an executor, and already-completed tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l {
    public static <T> i<T> c(Callable<T> callable, Executor executor) {
        i<T> task = new i<>();
        executor.execute(() -> {
            try {
                // An Error thrown by the callable is not caught here, whereas Play services'
                // Tasks.call turns any Throwable into the task's failure.
                task.set(callable.call(), null);
            } catch (Exception e) {
                task.set(null, e);
            }
        });
        return task;
    }

    public static z d(Exception e) {
        z task = new z();
        task.set(null, e);
        return task;
    }

    public static z e(Object result) {
        z task = new z();
        task.set(result, null);
        return task;
    }
}

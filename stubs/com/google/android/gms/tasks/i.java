// Stand-in for Play services' Task (shrunk name i): completes once with a result or an exception and runs its listeners and continuations on their executors.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    final void set(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    final void then(Executor executor, Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    final void pass(i<Object> next) {
        then(Runnable::run, () -> next.set(result, error));
    }

    public synchronized boolean q() {
        return done && error == null;
    }

    public synchronized T m() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            // Wraps the error in a plain RuntimeException; Play services throws
            // RuntimeExecutionException.
            throw new RuntimeException(error);
        }
        return result;
    }

    public synchronized Exception l() {
        return error;
    }

    public i<T> c(d<T> listener) {
        then(k.a, () -> listener.f(this));
        return this;
    }

    public i<T> b(Activity activity, d<T> listener) {
        // The activity is ignored, so the listener stays registered after it stops; Play services
        // removes it then.
        return c(listener);
    }

    public i<T> u(Activity activity, f listener) {
        // The activity is ignored here as well.
        then(k.a, () -> {
            if (q()) {
                listener.b(result);
            }
        });
        return this;
    }

    public i k(Executor executor, a continuation) {
        i<Object> next = new i<>();
        then(executor, () -> {
            try {
                continuation.a(this).pass(next);
            } catch (Exception e) {
                next.set(null, e);
            }
        });
        return next;
    }

    public i r(h continuation) {
        return s(k.a, continuation);
    }

    public i s(Executor executor, h continuation) {
        i<Object> next = new i<>();
        then(executor, () -> {
            if (error != null) {
                next.set(null, error);
                return;
            }
            try {
                continuation.a(result).pass(next);
            } catch (Exception e) {
                next.set(null, e);
            }
        });
        return next;
    }
}

// Stand-in for Play services' TaskCompletionSource (shrunk name j): a task that its owner completes with b(result).
package com.google.android.gms.tasks;

public class j<T> {
    public final i<T> a = new i<>();

    public void b(T result) {
        a.set(result, null);
    }
}

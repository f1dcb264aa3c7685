// Stand-in for Play services' OnCompleteListener (shrunk name d).
package com.google.android.gms.tasks;

public interface d<T> {
    void f(i<T> task);
}

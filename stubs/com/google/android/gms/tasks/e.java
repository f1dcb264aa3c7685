// Stand-in for Play services' OnFailureListener (shrunk name e).
package com.google.android.gms.tasks;

public interface e {
    void h(Exception e);
}

// Stand-in for Play services' OnSuccessListener under its shrunk name f.
package com.google.android.gms.tasks;

public interface f {
    void b(Object result);
}

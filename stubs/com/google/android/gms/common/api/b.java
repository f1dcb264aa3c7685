// Stand-in for Play services' ApiException (shrunk name b): an exception carrying a Status.
package com.google.android.gms.common.api;

public class b extends Exception {
    public final Status q;

    public b(Status status) {
        super(status.a + ": ");
        q = status;
    }
}

// Stand-in for Play services' GoogleSignInResult (shrunk name b): the account (or null) and the status.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class b {
    public final GoogleSignInAccount t;
    public final Status q;

    public b(GoogleSignInAccount account, Status status) {
        t = account;
        q = status;
    }
}

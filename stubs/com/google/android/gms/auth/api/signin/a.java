// Stand-in for Play services' GoogleSignInClient (shrunk name a): its context, options, the plain-intent mode, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

public class a {
    public final Context a_5;
    public final Object d;

    public a(Activity activity, GoogleSignInOptions options) {
        a_5 = activity;
        d = options;
    }

    public int e() {
        return 4;
    }

    public i<Object> d() {
        // Signs nobody out; the task just succeeds with null.
        return l.e(null);
    }
}

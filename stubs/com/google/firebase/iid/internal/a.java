// Stand-in for FirebaseInstanceIdInternal (shrunk name a): b() gives the token task.
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.i;

public interface a {
    i<String> b();
}

// Stand-in for Firebase Realtime Database's SnapshotHolder (kept under this shrunk name): holds MutableData's node.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.firebase.database.snapshot.n;

public final class m0 {
    public n q_2;

    public m0(n node) {
        q_2 = node;
    }
}

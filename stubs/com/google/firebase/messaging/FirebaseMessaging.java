// Stand-in for FirebaseMessaging: no instance-id client (b), and an init executor h on the main thread.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.k;

import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public com.google.firebase.iid.internal.a b;
    public final Executor h = k.a;

    /**
     * The app is ignored: one instance serves every app.
     */
    public static FirebaseMessaging getInstance(com.google.firebase.e app) {
        return INSTANCE;
    }
}

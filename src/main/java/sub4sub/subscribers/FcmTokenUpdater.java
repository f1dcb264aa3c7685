/*
 * After a database write completes, gets a token task from the FirebaseMessaging instance. It
 * attaches a FcmTokenListener holding the reference the callback received, so the token is written
 * beneath that reference. When the reference is null, nothing happens.
 */
package sub4sub.subscribers;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmTokenUpdater implements com.google.firebase.database.h.a {

    @Override
    public final void a(com.google.firebase.database.c databaseError, com.google.firebase.database.h databaseReference) {
        // callback listener after updating user/uid/info
        if (databaseReference != null) {
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(com.google.firebase.e.e());
            }
            com.google.firebase.iid.internal.a instanceId = messaging.b;
            com.google.android.gms.tasks.i tokenTask;
            // If messaging.b is set, the token task comes from it. Otherwise o is queued on
            // messaging.h with a fresh task source, and that source's task is used instead.
            if (instanceId != null) {
                tokenTask = instanceId.b();
            } else {
                com.google.android.gms.tasks.j tokenSource = new com.google.android.gms.tasks.j<>();
                messaging.h.execute(new com.google.firebase.messaging.o(messaging, tokenSource));
                tokenTask = tokenSource.a;
            }
            tokenTask.c(new FcmTokenListener(databaseReference));
        }
    }
}

/*
 * Writes the token string from a finished task under the "token" child of the reference given at
 * construction. If task.q() is false, it only logs a warning with the task's exception.
 */
package sub4sub.subscribers;

import android.util.Log;

public final class FcmTokenListener implements com.google.android.gms.tasks.d<String> {
    /**
     * Reference whose "token" child receives the value. FcmTokenUpdater passes in the reference it
     * is called back with.
     */
    public final com.google.firebase.database.h userRef;

    public FcmTokenListener(com.google.firebase.database.h userRef){
        this.userRef = userRef;
    }
    @Override
    public final void f(com.google.android.gms.tasks.i<String> task) {
        if(!task.q()){
            Log.w("Tarn","Fetching FCM registration token failed", task.l());
            return;
        }

        // get fcm token
        String token = task.m();

        // update it to userRef
        userRef.g("token").k(token);

        Log.d("tarn4","update FCM token for: "+userRef);
    }
}

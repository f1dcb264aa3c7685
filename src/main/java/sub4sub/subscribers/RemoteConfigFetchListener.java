/*
 * Logs the outcome of the remote config fetch chain started on the splash screen. It logs the
 * task's Boolean value when task.q() is true, and a not-updated line otherwise.
 */
package sub4sub.subscribers;

import android.util.Log;

public final class RemoteConfigFetchListener implements com.google.android.gms.tasks.d<Boolean> {
    @Override
    public final void f(com.google.android.gms.tasks.i<Boolean> task) {
        if (task.q()) {
            Log.d("tarn", "Config params updated: " + task.m().booleanValue());
        }else {
            Log.d("tarn", "Config params not update: ");
        }
    }
}

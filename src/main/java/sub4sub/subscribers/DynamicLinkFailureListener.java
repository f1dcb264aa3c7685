/*
 * Logs the exception passed to h, under the tag Tarn, as a failed dynamic link.
 */
package sub4sub.subscribers;

import android.util.Log;

public final class DynamicLinkFailureListener implements com.google.android.gms.tasks.e {
    @Override
    public final void h(Exception e) {
        Log.d("Tarn","dynamic link failed: "+ e.toString());
    }
}

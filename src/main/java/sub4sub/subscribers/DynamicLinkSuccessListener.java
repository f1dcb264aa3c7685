/*
 * Casts the task result to the dynamic link type, logs it, and copies its H() value into the
 * static field USubApplication.referralLink so other code can read it.
 */
package sub4sub.subscribers;

import android.util.Log;

public final class DynamicLinkSuccessListener implements com.google.android.gms.tasks.f {

    @Override
    public final void b(Object result) {
        com.google.firebase.dynamiclinks.d shortDynamicLink = (com.google.firebase.dynamiclinks.d) result;
        Log.d("Tarn","dynamic link success: "+shortDynamicLink.toString());
        USubApplication.referralLink = shortDynamicLink.H();
    }
}

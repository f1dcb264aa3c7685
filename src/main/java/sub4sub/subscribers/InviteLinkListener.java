/*
 * Takes the pending link result from an opened link. When nobody is signed in and the link carries
 * an invitedby parameter, it saves that value under referred_by. The sign-in screen later writes
 * that value as usubReferredBy.
 */
package sub4sub.subscribers;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import sub4sub.subscribers.Util1.PrefsUtil;

public final class InviteLinkListener implements com.google.android.gms.tasks.f {
    @Override
    public final void b(Object result) {
        com.google.firebase.dynamiclinks.c pendingDynamicLinkData = (com.google.firebase.dynamiclinks.c) result;
        // Get deep link from result (may be null if no link is found)
        Uri deepLink = null;
        // Each level is null-checked, so a missing result, link data or link string leaves
        // deepLink null and nothing is saved.
        if (pendingDynamicLinkData != null) {
            com.google.firebase.dynamiclinks.internal.a linkData = pendingDynamicLinkData.a;
            if (linkData != null) {
                String linkString = linkData.t;
                if (linkString != null) {
                    deepLink = Uri.parse(linkString);
                }
            }
        }

        // get the referredByID
        if (FirebaseAuth.getInstance().f == null && deepLink != null &&
                deepLink.getBooleanQueryParameter("invitedby", false)) {
            // getBooleanQueryParameter counts a present parameter as true unless its value is
            // "false" or "0", so a link with invitedby=false is ignored.
            String referredByID = deepLink.getQueryParameter("invitedby");
            // save it into shared preferences
            PrefsUtil.putString("referred_by", referredByID);
            Log.d("Tarn","getDynamicLink by: "+ referredByID);
        }
    }

}

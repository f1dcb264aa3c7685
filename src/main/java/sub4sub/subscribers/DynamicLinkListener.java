/*
 * Takes a successful result, stores the Uri that H() returns in USubApplication.referralLink and
 * shows it in the activity's linkText.
 */
package sub4sub.subscribers;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DynamicLinkListener implements OnSuccessListener {
    public final MoiBanBeActivity1 activity;

    public DynamicLinkListener(MoiBanBeActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        Uri link = ((com.google.firebase.dynamiclinks.d) obj).H();
        // Assigned before the null check, so a null link also overwrites any earlier stored one.
        USubApplication.referralLink = link;
        if (link != null) {
            this.activity.linkText.setText(link.toString());
        }
    }
}

/*
 * Handles a read of the subscription list. Each child value is appended to the fragment's
 * subscribedChannelIds, followed by the user's own channelId. When its interval has passed, an
 * unsubscribe check may start, and a list of 1000 or more entries is written back as only its
 * later half. The next channel is loaded last, while a failed read only shows a toast with the
 * error text.
 */
package sub4sub.subscribers.main;

import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.Util1.PrefsUtil;

public final class SubscriptionsValueListener implements com.google.firebase.database.u {
    public final SubscribeFragment fragment;
    public final com.google.firebase.database.h ref;

    public SubscriptionsValueListener(SubscribeFragment fragment, com.google.firebase.database.h ref) {
        this.fragment = fragment;
        this.ref = ref;
    }

    @Override
    public final void a(com.google.firebase.database.c firebaseError) {
        try {
            // Any exception from building or showing the toast is printed and otherwise ignored.
            Toast.makeText(fragment.w(), firebaseError.b, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b(com.google.firebase.database.b dataSnapshot) {
        fragment.retryAllowed = true;
        final com.google.firebase.database.a children = dataSnapshot.b();

        while (true) {
            final com.google.firebase.database.snapshot.m next;
            if (!children.q.hasNext()) {
                break;
            }

            com.google.firebase.database.core.l myRef;
            next = (com.google.firebase.database.snapshot.m) children.q.next();
            myRef = children.t.b;
            myRef.g(next.a.q);
            com.google.firebase.database.snapshot.i node = com.google.firebase.database.snapshot.i.i(next.b_3);
            fragment.subscribedChannelIds.add(node.q_2.getValue().toString());
        }

        // Because this is appended after the children, the list is never empty when the checks
        // below run.
        fragment.subscribedChannelIds.add(fragment.channelId);
        Log.d("Quill", "subscribed: " + fragment.subscribedChannelIds.size());

        if (fragment.subscribedChannelIds.size() > 0) {
            // The unsubscribe check runs only while the remote flag usubnew_save_quota_enable is
            // off.
            if (!com.google.firebase.remoteconfig.c.b().a("usubnew_save_quota_enable")) {
                Log.d("Quill", "Need to check unsub: " + com.google.firebase.remoteconfig.c.b().a("usubnew_need_to_check_unsubscribe"));
                Long lastCheckTime = PreferenceManager.getDefaultSharedPreferences(
                        USubApplication.appContext).getLong("last_check_sub_list_time", 0);

                // On the first run the current time is stored, so the first check comes a full
                // interval later.
                if (lastCheckTime == 0) {
                    lastCheckTime = System.currentTimeMillis();
                    PrefsUtil.putLong("last_check_sub_list_time", System.currentTimeMillis());
                }

                // The remote interval is given in days
                if (System.currentTimeMillis() - lastCheckTime >
                        com.google.firebase.remoteconfig.c.b().c("usubnew_time_check_unsubscribe") * 24L * 60L * 60L * 1000L) {
                    // Example: with an interval of 3 days the threshold is 3 * 86,400,000 =
                    // 259,200,000 ms; the stored time is reset as soon as the task starts.
                    fragment.new UnsubscribeCheckTask(USubApplication.credential).execute();
                    PrefsUtil.putLong("last_check_sub_list_time", System.currentTimeMillis());
                }
            }
        }

        // With 1500 ids, entries 750 to 1499 are written to ref; the fallback write uses entries
        // 750 to 1498 instead.
        if (fragment.subscribedChannelIds.size() >= 1000) {
            try {
                ref.k(fragment.subscribedChannelIds.subList(
                        fragment.subscribedChannelIds.size() / 2, fragment.subscribedChannelIds.size()));
            } catch (Exception e) {
                ref.k(fragment.subscribedChannelIds.subList(
                        fragment.subscribedChannelIds.size() / 2, fragment.subscribedChannelIds.size() - 1));
            }
        }
        fragment.loadNextChannel();
    }
}

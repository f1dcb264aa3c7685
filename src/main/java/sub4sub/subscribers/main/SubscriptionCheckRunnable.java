/*
 * Runs on the handler's thread after PageFetcher. It scrapes a subscriber count from the page's
 * scripts, then either stores that count as the fragment's baseline or compares it with the
 * baseline. On an increase, it records the channel, runs the order's quota transaction, credits
 * coins, logs the subscriber and moves to the next order. Otherwise it shows a not-subscribed
 * dialog.
 */
package sub4sub.subscribers.main;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.Util1.PrefsUtil;
import sub4sub.subscribers.models.SubscriberInfo;
import sub4sub.subscribers.models.SubscriptionOrder;

public final class SubscriptionCheckRunnable implements Runnable {
    public final PageFetcher fetcher;
    public final org.jsoup.nodes.Document document;

    public SubscriptionCheckRunnable(PageFetcher fetcher, org.jsoup.nodes.Document document) {
        this.fetcher = fetcher;
        this.document = document;
    }

    @Override
    public final void run() {
        // Stays -1 when the document is null, no script holds the marker, or no token parses.
        int subCount = -1;
        try {
            int i;
            String subCountStr = "-1";
            // Collect the page's <script> elements
            org.jsoup.select.Elements scripts = document.getElementsByTag("script");
            for (i = 0; i < scripts.size(); i++) {
                subCountStr = scripts.get(i).data();
                // Only the first script containing the marker is used, and within it the last
                // occurrence. The value is cut from 8 characters past the following "label" up to
                // the next quote.
                if (subCountStr.contains("subscriberCountText")) {
                    int idx = subCountStr.lastIndexOf("subscriberCountText");
                    subCountStr = subCountStr.substring(idx);
                    idx = subCountStr.indexOf("label");
                    subCountStr = subCountStr.substring(idx + 8);
                    idx = subCountStr.indexOf("\"");
                    subCountStr = subCountStr.substring(0, idx);
                    break;
                } else {
                    subCountStr = "-1";
                }
            }
            try {
                // Every space-separated token is tried as a float; the last one that parses wins,
                // truncated to int. Example: "1234 subscribers" gives 1234, but "1.5K subscribers"
                // or "12,345 subscribers" parse nothing and leave -1.
                String[] numbers = subCountStr.split(" ");
                for (String s : numbers) {
                    try {
                        subCount = (int) Float.parseFloat(s);

                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {

            }

        } catch (Exception e) {
            e.printStackTrace();
            // The caught exception is passed to crashlytics.a. A missing component turns into a
            // NullPointerException thrown out of run.
            com.google.firebase.crashlytics.h crashlytics = com.google.firebase.e.e()
                    .c(com.google.firebase.crashlytics.h.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a(e);
        }

        boolean allowInterrupt;
        if (fetcher.checkSubscribed) {
            // Example: baseline 100 and new 101 succeeds; new 100 shows the not-subscribed dialog.
            // An unreadable new count (-1) is accepted as a success.
            if (subCount > -1) {
                allowInterrupt = subCount > fetcher.fragment.lastSubscriberCount;
            } else {
                allowInterrupt = true;
            }
            if (allowInterrupt) {
                // startCountdownIfNeeded reads this time to run the cooldown.
                PrefsUtil.putLong("time_counter_subscribed", System.currentTimeMillis());
                if (fetcher.fragment.currentItem != null) {
                    if (fetcher.fragment.subscribedChannelIds == null) {
                        fetcher.fragment.subscribedChannelIds = new ArrayList<>();
                    }
                    // Added locally at once, so queryNextCandidate skips the channel even before
                    // the database list updates.
                    fetcher.fragment.subscribedChannelIds.add(fetcher.fragment.currentItem.getChannelId());

                    final SubscriptionOrder data = fetcher.fragment.currentItem;
                    // Keys "" and "wrongkey" skip every database write and the coin credit.
                    if (data != null && !data.getKey().equals("") && !data.getKey().equals("wrongkey")) {

                        com.google.firebase.database.h curSubRef = androidx.appcompat.d.g()
                                .g(data.getKey()).g("curSub");
                        com.google.firebase.database.h lasTimeRef = androidx.appcompat.d.g()
                                .g(data.getKey()).g("lasTime");
                        com.google.firebase.database.h finTimeRef = androidx.appcompat.d.g()
                                .g(data.getKey()).g("finTime");
                        com.google.firebase.database.h ipRef = androidx.appcompat.d.g()
                                .g(data.getKey()).g("ip");
                        curSubRef.j(new QuotaTransactionHandler(data.getOrder(), lasTimeRef, finTimeRef, ipRef));
                        // The same remote-config amount is passed to k on d.h() and shown in the
                        // toast.
                        final long coinRate = com.google.firebase.remoteconfig.c.b().c("usubnew_coin_rate");
                        androidx.appcompat.d.h().k(com.google.firebase.database.r.a(coinRate));
                        Toast.makeText(fetcher.fragment.w(), String.format(fetcher.fragment.E
                                (R.string.view_success_received1), coinRate), Toast.LENGTH_SHORT).show();
                        com.google.firebase.database.h channelListDB = androidx.appcompat.d.f().g("subscribed").g("list");
                        channelListDB.i().k(data.getChannelId());

                        com.google.firebase.database.h countDB = androidx.appcompat.d.f().g("subscribed").g("today");
                        // The daily count is updated through DailyCountTransactionHandler, which
                        // receives the fragment.
                        countDB.j(new DailyCountTransactionHandler(fetcher.fragment));
                        PrefsUtil.putBoolean("force_check_sub", false);
                    }

                    final SubscriptionOrder item = fetcher.fragment.currentItem;
                    if (item != null && !item.getKey().equals("") && !item.getKey().equals("wrongkey")) {
                        fetcher.fragment.channelId = PrefsUtil.getString("channel_id");
                        com.google.firebase.auth.o user = FirebaseAuth.getInstance().f;
                        com.google.firebase.database.h ref = androidx.appcompat.d.d()
                                .g("logSub").g(item.getKey());
                        // The log entry is written only when user and user.U() are both non-null.
                        if (user != null && user.U() != null) {
                            SubscriberInfo info = new SubscriberInfo(user.X(), user.R(),
                                    user.U().toString(), item.getKey(), fetcher.fragment.channelId,
                                    com.google.firebase.database.r.a);
                            ref.i().k(info);
                        }
                    }
                    // Moves on through loadNextChannel, so its one-second debounce and daily limit
                    // still apply.
                    fetcher.fragment.loadNextChannel();
                } else {
                    try {
                        // Reached when the count rose but no order is on screen. Nothing is
                        // written.
                        Toast.makeText(fetcher.fragment.r(), fetcher.fragment.E(R.string.subscribe_failed_message1), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every accepted check, with or without an order, when credentialReady
                // is false.
                if (!USubApplication.credentialReady) {
                    new Handler().postDelayed(new RefreshRunnable(fetcher.fragment), 500);
                }
            } else {
                String title = fetcher.fragment.E(R.string.not_subscribed1);
                String message = fetcher.fragment.E(R.string.not_subscribed_message1);
                String positive = fetcher.fragment.E(R.string.subscribe_again1);
                try {
                    androidx.appcompat.app.i.a dialogBuilder = new androidx.appcompat.app.i.a(fetcher.fragment.context);
                    dialogBuilder.a.d = title;
                    dialogBuilder.a.f = message;
                    dialogBuilder.a.g = positive;
                    // Subscribe-again uses SetFlagDialogListener and see-other uses
                    // ConfirmDialogListener, both bound to the fragment.
                    dialogBuilder.a.h = new SetFlagDialogListener(fetcher.fragment);
                    dialogBuilder.a.i = fetcher.fragment.E(R.string.see_other1);
                    dialogBuilder.a.j = new ConfirmDialogListener(fetcher.fragment);
                    Dialog dialog = dialogBuilder.a();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Baseline mode overwrites the previous value, even with -1.
            fetcher.fragment.lastSubscriberCount = subCount;
        }
        try {
            // Runs on every path, so the progress dialog shown by fetchVideoPage always closes.
            fetcher.fragment.dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

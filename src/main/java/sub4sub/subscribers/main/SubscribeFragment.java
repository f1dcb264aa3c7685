/*
 * Offers one subscription order at a time, sends the user to its YouTube video or channel, and on
 * their return checks both the watch time and whether the scraped subscriber count went up.
 * queryNextCandidate picks an order into currentItem, and showCurrentChannel displays it.
 * showCurrentChannel then calls fetchVideoPage(false), which stores the page's count in
 * lastSubscriberCount as a baseline. startSubscribeAction opens the video and stamps startTime,
 * and P later checks the elapsed time before calling fetchVideoPage(true) for the real comparison.
 * The daily counter, subscribedChannelIds and failureCount decide which orders are offered. Unity
 * Ads and a rewarded interstitial both end in grantViewReward.
 */
package sub4sub.subscribers.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.google.api.services.youtube.model.SubscriptionSnippet;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.Util1.CircleTransform;
import sub4sub.subscribers.Util1.ElapsedClock;
import sub4sub.subscribers.Util1.PrefsUtil;
import sub4sub.subscribers.models.DailyCounter;
import sub4sub.subscribers.models.SubscriptionOrder;
import sub4sub.subscribers.service1.CountdownTimerService1;

public class SubscribeFragment extends androidx.fragment.app.n implements com.google.android.gms.ads.m,
        IUnityAdsInitializationListener, View.OnClickListener {
    /**
     * Zero sentinel for startTime. Because currentTime minus zero is huge, an untimed visit always
     * passes the watch-time check in P.
     */
    public static final int NO_VALUE = 0;
    public Context context;
    /**
     * Assigned in H, which throws if the hosting context does not implement FragmentListener.
     */
    public FragmentListener listener;
    public String channelId;
    /**
     * Progress dialog for queries and checks. showLoadingDialog keeps it hidden while
     * checkingDialog is on screen.
     */
    public ProgressDialog loadingDialog;
    /**
     * Shown once while the view is built and dismissed by a timer after 4 s.
     */
    public ProgressDialog checkingDialog;
    public View rootView;

    public ImageView channelLogo, videoThumb;
    public TextView channelNameText, channelIdText, noPageText, noChannelExtraText, instructionText;
    public Button likeButton, seeOtherButton, earnCoinButton, earnCoinNoChannelButton, reloadButton;
    public RelativeLayout instructionLayout, countdownLayout, noCampaignLayout, likeContentLayout;
    public CardView channelInfoCard;
    public LinearLayout likeButtonLayout;
    public TextView countdownText;
    /**
     * The order on screen. Null means nothing to offer: startSubscribeAction returns at once and
     * showCurrentChannel shows the empty layout.
     */
    public SubscriptionOrder currentItem;

    /**
     * Consecutive unusable query results. At 10, queryNextCandidate stops querying and shows the
     * empty state. An order whose ip is false jumps it straight to 10.
     */
    public int failureCount = 0;
    /**
     * Set just before leaving for YouTube and consumed once by P on return, so only the first
     * return after a visit runs the check.
     */
    public boolean waitingForVideo = false;
    /**
     * Cooldown length in seconds after a successful check. startCountdownIfNeeded measures it from
     * the time_counter_subscribed preference.
     */
    public int timerSeconds = 15;
    /**
     * When true, loadNextChannel queries a new order directly. When false, it registers a fresh
     * listener on the subscribed list instead.
     */
    public boolean retryAllowed = false;
    /**
     * Elapsed-clock time when a timed video visit began. P subtracts it from the current
     * elapsed-clock time.
     */
    public Long startTime = NO_VALUE + 0l;
    /**
     * Created only when d.f() is non-null. While it is null, loadNextChannel always shows the
     * limit screen.
     */
    public DailyCounter dailyCount;
    /**
     * Channel ids already subscribed. queryNextCandidate skips orders for these channels, and
     * UnsubscribeCheckTask samples from the list.
     */
    public ArrayList<String> subscribedChannelIds;
    /**
     * Holds the last successfully loaded interstitial. It is cleared when a load fails.
     */
    public com.google.android.gms.ads.rewardedinterstitial.a rewardedAd;
    /**
     * Running cooldown timer, cancelled and cleared in K.
     */
    public CountDownTimer countDownTimer;

    // Unity Ads game and placement ids
    public String unityGameId = "YOUR_UNITY_GAME_ID";
    public String placementId = "Android_Rewarded";
    /**
     * A successful load sets adLoaded. A failed load only logs, so adLoaded stays false until a
     * later load succeeds.
     */
    public final IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsAdLoaded: " + "true");
            adLoaded = true;
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };
    // Callbacks for showing an ad
    public final IUnityAdsShowListener adShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            adLoaded = false;
            UnityAds.load(placementId, adLoadListener);
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            adLoaded = false;
            UnityAds.load(placementId, adLoadListener);
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                grantViewReward();
            }
        }
    };

    /**
     * Retries through ReloadRunnable after 400 ms. The no-argument Handler binds to the calling
     * thread's Looper, so this must be called from a thread that has one.
     */
    public static void scheduleQuery(SubscribeFragment fragment) {
        new Handler().postDelayed(new ReloadRunnable(fragment), 400);
    }

    /**
     * True only between a successful Unity load and the next show attempt.
     */
    public boolean adLoaded = false;
    /**
     * showUnityAd ignores calls within 30,000 ms of this time.
     */
    public long lastShowTime = 0l;
    /**
     * Once more than 120,000 ms have passed since this time, showUnityAd uses the rewarded
     * interstitial instead of Unity.
     */
    public long lastAdLoadTime = 0l;

    /**
     * Baseline count scraped when the order was displayed, or -1 when unknown. A later check
     * succeeds only if the new count is greater.
     */
    public int lastSubscriberCount = -1;

    public SubscribeFragment() {
        // Required empty public constructor
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        if (this.x_2 != null) {
            this.x_2.getString("param1");
            this.x_2.getString("param2");
        }
        this.context = w();
        // Loaded before the view exists, so UnsubscribeCheckTask and the success path can compare
        // against it.
        channelId = PrefsUtil.getString("channel_id");
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Dev", "sub4subFragment oncreate");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_subcheo1, container, false);
        channelLogo = rootView.findViewById(R.id.channel_logo);
        videoThumb = rootView.findViewById(R.id.video_thumb);
        channelNameText = rootView.findViewById(R.id.txtChannelName);
        channelIdText = rootView.findViewById(R.id.txt_channel_id);
        likeButton = rootView.findViewById(R.id.btnLike);
        seeOtherButton = rootView.findViewById(R.id.btnSeeOther);
        likeContentLayout = rootView.findViewById(R.id.page_like_content_layout);
        noCampaignLayout = rootView.findViewById(R.id.no_campaign_layout);
        noPageText = rootView.findViewById(R.id.txtNoPage);
        noChannelExtraText = rootView.findViewById(R.id.txt_no_channel_extra);
        instructionText = rootView.findViewById(R.id.txt_instruction);
        instructionLayout = rootView.findViewById(R.id.instruction_layout);
        countdownLayout = rootView.findViewById(R.id.countdown_layout);
        countdownText = rootView.findViewById(R.id.textview_countdown);
        likeButtonLayout = rootView.findViewById(R.id.like_page_button_layout);
        channelInfoCard = rootView.findViewById(R.id.channelInfoLayout);
        earnCoinButton = rootView.findViewById(R.id.btn_earn_coin);
        earnCoinNoChannelButton = rootView.findViewById(R.id.btn_earn_coin_no_channel);
        reloadButton = rootView.findViewById(R.id.btn_reload);

        // Ad SDK start-up is wrapped so that a failure there does not stop the view from being
        // built and returned.
        try {
            UnityAds.initialize(r(), unityGameId, false, this);
            // Initialize the Mobile Ads SDK.
            MobileAds.a(this.a0(), new com.google.android.gms.ads.initialization.c() {
                @Override
                public void onInitializationComplete() {
                    loadRewardedAd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        channelInfoCard.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        seeOtherButton.setOnClickListener(this);
        earnCoinButton.setOnClickListener(this);
        earnCoinNoChannelButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        // Created before any query can call showLoadingDialog, which does nothing while this is
        // null.
        loadingDialog = new ProgressDialog(w());

        // Must exist before any listener or check adds ids to it.
        subscribedChannelIds = new ArrayList<>();
        checkingDialog = new ProgressDialog(w());
        checkingDialog.setTitle(E(R.string.checking_subscriber1));
        checkingDialog.setMessage(E(R.string.checking_subscriber_message1));
        checkingDialog.setCancelable(false);
        // While this dialog is showing, showLoadingDialog will not show loadingDialog, so early
        // queries stay quiet for up to 4 s.
        checkingDialog.show();
        // Timed dismissal. The IllegalArgumentException catch covers a dialog whose window is
        // already gone when the 4,000 ms delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (checkingDialog != null && checkingDialog.isShowing()) {
                        checkingDialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, 4000);

        // Resumes a cooldown whose start was less than timerSeconds ago, for example after the
        // fragment is rebuilt.
        startCountdownIfNeeded();

        // Without d.f() no DailyCounter is created, and loadNextChannel then treats the day as
        // used up.
        if (androidx.appcompat.d.f() != null) {
            dailyCount = new DailyCounter();
            androidx.appcompat.d.f().g("subscribed").g("today").b(new TodayDateListener(this));
        }

        if (androidx.appcompat.d.f() != null) {
            // The same listener setup runs again from loadNextChannel whenever retryAllowed is
            // false.
            com.google.firebase.database.h channelListDB = androidx.appcompat.d.f().g("subscribed").g("list");
            channelListDB.b(new SubscriptionsValueListener(this, channelListDB));
        }
        return rootView;
    }

    @Override
    public final void F() {
        super.F();
    }

    @Override
    public final void K() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to the
        // countdown views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.K();
    }

    @Override
    public final void L() {
        // Dismissed before super so no progress dialog outlives this stage.
        dismissLoadingDialog();
        super.L();
    }

    @Override
    public final void M() {
        super.M();
    }

    @Override
    public final void O() {
        super.O();
    }

    @Override
    public final void P() {
        super.P();

        Log.d("dev", "sub4subFragment onResume: " + waitingForVideo);
        try {
            // Stops the timer service that startSubscribeAction starts when leaving for a video. A
            // failure here, for example r() being unavailable, is only logged.
            Intent intent = new Intent(r(), CountdownTimerService1.class);
            r().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared first, so a second call without a new visit skips the whole check.
        if (waitingForVideo) {
            waitingForVideo = false;
            long currentTime = ElapsedClock.instance.getDate().getTime();
            // Example: a required time of 30 s gives a threshold of 29,000 ms, one second of
            // slack. Returning after 20,000 ms shows the warning; after 29,500 ms the subscription
            // check runs. Orders without a video id skip the timing test entirely.
            if (currentItem != null && currentItem.getVideoId() != null && currentTime - startTime < com.google.firebase.remoteconfig.c.b().c("usubnew_watch_video_require_time") * 1000 - 1000) {
                Log.d("dev", "sub4subFragment onResume : " + (currentTime - startTime));
                try {
                    androidx.appcompat.app.i.a builder = new androidx.appcompat.app.i.a(context);
                    builder.a.d = E(R.string.not_enough_watching_time1);
                    builder.a.f = String.format(E(R.string.not_enough_watching_time_message1), com.google.firebase.remoteconfig.c.b().c("usubnew_watch_video_require_time"));
                    builder.a.g = E(R.string.watch_again1);
                    // Setting waitingForVideo again means the next return runs this same check on
                    // the new visit.
                    builder.a.h = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            waitingForVideo = true;
                            startSubscribeAction(true);
                        }
                    };
                    builder.a.i = E(R.string.channel_not_found11);
                    // If the order was created more than 86,400,000 ms (24 h) ago and its key is
                    // longer than five characters, its curSub counter goes through
                    // CountIncrementHandler, which may close the order. Otherwise the dialog just
                    // closes.
                    builder.a.j = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (System.currentTimeMillis() - (Long) currentItem.getCreTime() > 86400000) {
                                if (currentItem != null && currentItem.getKey().length() > 5) {
                                    com.google.firebase.database.h curSub = androidx.appcompat.d.g()
                                            .g(currentItem.getKey()).g("curSub");
                                    com.google.firebase.database.h lasTime = androidx.appcompat.d.g()
                                            .g(currentItem.getKey()).g("lasTime");
                                    com.google.firebase.database.h finTime = androidx.appcompat.d.g()
                                            .g(currentItem.getKey()).g("finTime");
                                    com.google.firebase.database.h ip = androidx.appcompat.d.g()
                                            .g(currentItem.getKey()).g("ip");
                                    curSub.j(new CountIncrementHandler(currentItem.getOrder(), lasTime, finTime, ip));
                                }

                            }
                            dialog.dismiss();
                        }
                    };
                    Dialog dialog = builder.a();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Enough time watched, or no video to time: after 500 ms the page is fetched again
                // and compared with the baseline.
                showLoadingDialog(E(R.string.subscribe_to_channel1), E(R.string.subscribe_to_channel_message1), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fetchVideoPage(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * currentItem must be non-null, because its video id builds the URL. Passing true shows the
     * progress dialog and runs the full subscription check; false dismisses the dialog and only
     * records a baseline count. The result comes back on the main Looper through
     * SubscriptionCheckRunnable.
     */
    public final void fetchVideoPage(boolean checkSubscribed) {
        if (loadingDialog != null) {
            if (checkSubscribed) {
                showLoadingDialog(E(R.string.subscribe_to_channel1), E(R.string.subscribe_to_channel_message1), false);
            } else {
                dismissLoadingDialog();
            }
        }
        String url = "https://www.youtube.com/watch?v=" + currentItem.getVideoId();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new PageFetcher(this, url, handler, checkSubscribed));
        // shutdown does not cancel the submitted fetch. It only lets the single worker thread exit
        // once the fetch ends, so each call creates and releases its own thread.
        executor.shutdown();
    }

    public final void dismissLoadingDialog() {
        try {
            // Any exception from a detached window is swallowed, so this can be called from every
            // path without a guard.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the success time that SubscriptionCheckRunnable stores. A stored 0 gives a huge
     * timePassed, so no timer starts; a future timestamp gives a negative value and is also
     * ignored.
     */
    public final void startCountdownIfNeeded() {
        Long subscribeTime = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getLong("time_counter_subscribed", 0);
        long timePassed = System.currentTimeMillis() - subscribeTime;
        if (timePassed > 0 && timePassed < timerSeconds * 1000) {
            Log.d("dev", "init timer");
            // Example: timerSeconds 15 and a success 6,000 ms ago give a 9,000 ms timer. The
            // display counts down from about 9 in whole seconds, because the millisecond remainder
            // is truncated.
            countDownTimer = new CountDownTimer(timerSeconds * 1000 - timePassed, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownText.setText(String.valueOf((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    earnCoinButton.setVisibility(View.INVISIBLE);
                    countdownLayout.setVisibility(View.INVISIBLE);
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    instructionLayout.setVisibility(View.VISIBLE);
                    // When credentialReady is false, an ad is offered as soon as the cooldown
                    // ends.
                    if(!USubApplication.credentialReady ) {
                        showUnityAd();
                    }
                    // Clearing the timestamp keeps a rebuilt fragment from starting the cooldown
                    // again.
                    PrefsUtil.putLong("time_counter_subscribed", 0L);
                }
            }.start();
            // During the cooldown, only the earn-coin button and the countdown are visible.
            // onFinish swaps the subscribe controls back in.
            earnCoinButton.setVisibility(View.VISIBLE);
            countdownLayout.setVisibility(View.VISIBLE);
            likeButtonLayout.setVisibility(View.INVISIBLE);
            instructionLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ad unit id comes from a string resource. A successful load replaces rewardedAd; a failed
     * load clears it, so showUnityAd then only requests a new one.
     */
    public final void loadRewardedAd() {
        try {
            com.google.android.gms.ads.rewardedinterstitial.a.b(r(), E(R.string.admob_qc_xen_ke_co_tang_thuong),
                    new com.google.android.gms.ads.e(new com.google.android.gms.ads.e.a()),
                    new com.google.android.gms.ads.rewardedinterstitial.b() {
                        @Override
                        public void k(Object loadedAd) {
                            // The ad was loaded successfully; keep it for showing later.
                            com.google.android.gms.ads.rewardedinterstitial.a ad = (com.google.android.gms.ads.rewardedinterstitial.a) loadedAd;
                            Log.d("dev", "Ad was loaded.");
                            rewardedAd = ad;
                        }

                        @Override
                        public void j(com.google.android.gms.ads.j loadAdError) {
                            Log.d("dev", loadAdError.toString());
                            rewardedAd = null;
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void grantViewReward() {
        // The toast needs a context, but the write below happens even when w() is null.
        if (w() != null) {
            Toast.makeText(w(), String.format(E(R.string.view_success_received1), com.google.firebase.remoteconfig.c.b().c("usubnew_video_reward")),
                    Toast.LENGTH_SHORT).show();
        }
        // The amount is the remote-config usubnew_video_reward value, wrapped by r.a and passed to
        // k on the reference returned by d.h(). The toast shows the same number.
        androidx.appcompat.d.h().k(com.google.firebase.database.r.a(com.google.firebase.remoteconfig.c.b().c("usubnew_video_reward")));
    }

    /**
     * Time of the last accepted loadNextChannel call, used to ignore repeat taps.
     */
    public long lastQueryTime = 0;

    public final void loadNextChannel() {
        // Example: taps at t and t+600 ms run once; a tap at t+1,200 ms runs again.
        if (System.currentTimeMillis() - lastQueryTime < 1000) {
            Log.d("Dev", "query too fast");
            return;
        }
        lastQueryTime = System.currentTimeMillis();
        try {
            // Without a daily counter (nobody signed in) the tab counts as at its limit.
            long todayCount = dailyCount == null ? 0 : dailyCount.getCount();
            Log.d("Dev", "Sub Today: " + todayCount + " / " + com.google.firebase.remoteconfig.c.b().c("usubnew_limit_sub10"));
            long limit;
            // Signed-in users get 10 more per day. Example: a remote limit of 20 gives 30.
            if (USubApplication.credentialReady) {
                limit = com.google.firebase.remoteconfig.c.b().c("usubnew_limit_sub") + 10;
            } else {
                limit = com.google.firebase.remoteconfig.c.b().c("usubnew_limit_sub");
            }
            // The comparison is strictly greater, so with a limit of 20 a count of exactly 20
            // still allows one more order.
            if (dailyCount == null || todayCount > limit) {
                Log.d("Dev", "Reached Limit Sub Today: " + todayCount);
                currentItem = null;
                noCampaignLayout.setVisibility(View.VISIBLE);
                likeContentLayout.setVisibility(View.INVISIBLE);
                noPageText.setText(E(R.string.subscribe_limitation1));
                noChannelExtraText.setText(String.format(E(R.string.subscribe_limitation_extra1), todayCount));

            } else {
                if (retryAllowed) {
                    currentItem = null;
                    failureCount = 0;
                    queryNextCandidate();
                } else {
                    if (androidx.appcompat.d.f() != null) {
                        com.google.firebase.database.h channelListDB = androidx.appcompat.d.f().g("subscribed").g("list");
                        channelListDB.b(new SubscriptionsValueListener(this, channelListDB));
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each unusable result increments failureCount and reschedules this method through
     * scheduleQuery. Ten in a row end with the empty state. The loading dialog is cancelable so
     * the user can dismiss it during a slow query.
     */
    public final void queryNextCandidate() {
        Log.d("Dev", "numerQueryFail: " + failureCount);
        showLoadingDialog("", "", true);
        if (failureCount < 10) {
            final Long date = ElapsedClock.instance.getDate().getTime();
            com.google.firebase.database.o query = androidx.appcompat.d.g().e("lasTime");
            // Limit the ordered query to its last entry
            if (query.c_3.d()) {
                throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
            }
            com.google.firebase.database.core.view.j queryParams = query.c_3.a();
            queryParams.a = 1;
            queryParams.b = 1;

            // The listener's a callback handles errors; b handles the returned entries.
            new com.google.firebase.database.o(query.a_5, query.b_3, queryParams, true).b(new com.google.firebase.database.u() {
                @Override
                public void a(com.google.firebase.database.c cError) {
                    // A null error means nothing to report.
                    if (cError == null) {
                        return;
                    }
                    try {
                        // Only this exact error text triggers the non-cancelable maintenance
                        // dialog, whose OK button closes the activity. Other errors are ignored.
                        if (cError.b.equals("Permission denied")) {

                            final Dialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("" + E(R.string.app_under_maintain11))
                                    .setMessage(E(R.string.app_under_maintain_message1))
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            r().finish();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void b(com.google.firebase.database.b dataSnapshot) {
                    // When dataSnapshot.a() is false, the current item is shown as it stands.
                    if (dataSnapshot.a()) {
                        // Every rejected entry ends the whole callback after scheduling a new
                        // query. Only an entry that passes all checks reaches currentItem.
                        for (com.google.firebase.database.a children = dataSnapshot.b(); children.q.hasNext(); ) {
                            com.google.firebase.database.snapshot.m child = (com.google.firebase.database.snapshot.m) children.q.next();
                            String key = child.a.q;
                            com.google.firebase.database.h ref = children.t.b.g(key);
                            com.google.firebase.database.snapshot.i value = com.google.firebase.database.snapshot.i.i(child.b_3);
                            SubscriptionOrder item = null;
                            try {
                                // An entry that cannot be converted to a SubscriptionOrder gets
                                // k(null) on its reference, counts as a failure and triggers a
                                // retry.
                                item = com.google.firebase.database.core.utilities.encoding.a.b(value.q_2.getValue(),
                                        SubscriptionOrder.class);
                            } catch (Exception e) {
                                ref.k(null);
                                failureCount++;
                                scheduleQuery(SubscribeFragment.this);
                                e.printStackTrace();
                                return;
                            }

                            if (item != null) {
                                // Needs a key other than "wrongkey" and a non-empty channel id.
                                // Otherwise the entry gets k(null), counts as a failure and
                                // triggers a retry.
                                if (item.getKey() != null && !item.getKey().equals("wrongkey") && item.getChannelId() != null && !item.getChannelId().equals("")) {
                                    Log.d("Dev", "querry: key:" + ref + " /cursub: " + item.getCurSub() + " /oder" + item.getOrder() + " /ownID: " + item.getOwnId());
                                    Log.d("Dev", "channelId: " + item.getChannelId());

                                    // With ip true, lasTime gets r.a and the order stays a
                                    // candidate.
                                    if (item.isIp()) {
                                        androidx.appcompat.d.g()
                                                .g(item.getKey()).g("lasTime").k(com.google.firebase.database.r.a);
                                    } else {
                                        // With ip false, lasTime is raised to Long.MAX_VALUE
                                        // unless it already holds that value. failureCount set to
                                        // 10 makes the rescheduled query fall straight to the
                                        // empty state.
                                        if ((Long) item.getLasTime() < Long.MAX_VALUE) {
                                            androidx.appcompat.d.g()
                                                    .g(item.getKey()).g("lasTime").k(Long.MAX_VALUE);
                                        }
                                        failureCount = 10;
                                        scheduleQuery(SubscribeFragment.this);
                                        return;
                                    }
                                } else {
                                    ref.k(null);
                                    failureCount++;
                                    scheduleQuery(SubscribeFragment.this);
                                    return;
                                }

                                // Channels already subscribed count as failures. Ten such orders
                                // in a row show the empty state.
                                if (subscribedChannelIds.contains(item.getChannelId())) {
                                    Log.d("Dev", "subscribed: " + item.getChannelId());
                                    failureCount++;
                                    scheduleQuery(SubscribeFragment.this);
                                    return;
                                }
                                // Accepted: the failure streak resets and the loop moves to the
                                // next entry.
                                currentItem = item;
                                failureCount = 0;
                                continue;
                            }
                        }
                        showCurrentChannel();
                    } else {
                        showCurrentChannel();
                    }
                }
            });
        } else {
            // Ten consecutive failures: the empty state is shown without querying again.
            currentItem = null;
            showCurrentChannel();
        }
    }

    /**
     * Example: a call at 0 s proceeds and one at 20 s is ignored. lastShowTime is updated before
     * the attempt, so a failed attempt also starts the 30 s wait.
     */
    public final void showUnityAd() {
        if (System.currentTimeMillis() - lastShowTime < 30000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        try {
            if (System.currentTimeMillis() - lastAdLoadTime > 120000) {
                lastAdLoadTime = System.currentTimeMillis();
                if (rewardedAd != null) {
                    // This fragment is passed along with the activity. Its onUserEarnedReward
                    // calls grantViewReward.
                    rewardedAd.c(r(), this);
                }
                // A new interstitial is requested right away, whether or not one was available.
                loadRewardedAd();
            } else {
                Log.d("Dev", "show unity ads");
                if (adLoaded) {
                    UnityAds.show(r(), placementId, new UnityAdsShowOptions(), adShowListener);
                } else {
                    // If the ad isn't loaded yet, just start a load.
                    if (UnityAds.isInitialized()) {
                        // A load is requested only after initialization. The player must tap again
                        // once adLoadListener sets adLoaded.
                        UnityAds.load(placementId, adLoadListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Like starts a timed visit; see-other and reload both go through loadNextChannel and
            // its debounce.
            case R.id.btnLike:
                startSubscribeAction(true);
                break;
            case R.id.btnSeeOther:
                loadNextChannel();
                break;
            case R.id.btn_reload:
                loadNextChannel();
                break;
            // Both earn-coin buttons share the same ad throttling.
            case R.id.btn_earn_coin:
                showUnityAd();
                break;
            case R.id.btn_earn_coin_no_channel:
                showUnityAd();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onInitializationComplete() {
        Log.v("UnityAdsExample", "onInitializationComplete: " + "");
        // adLoadListener sets adLoaded when this load succeeds.
        UnityAds.load(placementId, adLoadListener);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
    }

    @Override
    public final void onUserEarnedReward() {
        Log.i("dev", "User earned reward.");
        grantViewReward();
    }

    /**
     * Builds a YouTube Data API client from the given credential. In the background it samples up
     * to ten ids from subscribedChannelIds and checks the signed-in user's subscriptions to each.
     * It returns the first existing channel that has no subscription, and onPostExecute reacts to
     * it.
     */
    public final class UnsubscribeCheckTask extends AsyncTask<Void, Void, String> {
        public YouTube youTube = null;
        public Exception exception = null;
        public ProgressDialog progressDialog;
        public final SubscribeFragment fragment = SubscribeFragment.this;

        public UnsubscribeCheckTask(GoogleAccountCredential creds) {
            YouTube.Builder builder;
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            builder = new YouTube.Builder(transport, jsonFactory, creds);
            youTube = builder.setApplicationName("USub").build();
            progressDialog = new ProgressDialog(w());
        }

        @Override
        public void onPreExecute() {
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.setCancelable(false);
                    progressDialog.setTitle(E(R.string.checking_subscriber1));
                    progressDialog.setMessage(E(R.string.checking_subscriber_message1));
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(Void... v) {
            try {
                // Any failure cancels the task, so errors are handled in onCancelled rather than
                // onPostExecute.
                return findUnsubscribedChannel();
            } catch (Exception e) {
                exception = e;
                cancel(true);
                return null;
            }
        }

        public final String findUnsubscribedChannel() throws IOException {
            List<SubscriptionSnippet> result = new ArrayList<>();
            // Example: 35 ids give 10 samples with padding 3, so indices 0, 3, …, 27. Four ids
            // give 4 samples with padding 1, so all of them. An empty list makes no requests and
            // returns null.
            int sampleCount = 10;
            int padding = 1;
            if (sampleCount > subscribedChannelIds.size()) {
                sampleCount = subscribedChannelIds.size();
            } else {
                padding = subscribedChannelIds.size() / sampleCount;
            }
            for (int i = 0; i < sampleCount; i++) {
                String channelId = subscribedChannelIds.get(i * padding);
                Log.d("Dev", "check unsubs channel: " + channelId);
                if (channelId.equals(SubscribeFragment.this.channelId)) {
                    continue;
                }
                Map<String, String> params = new HashMap<>();
                params.put("part", "snippet");
                params.put("forChannelId", channelId);
                params.put("mine", "true");
                YouTube.Subscriptions.List request = youTube.subscriptions().list(params.get("part").toString());
                if (params.containsKey("forChannelId") && params.get("forChannelId") != "") {
                    request.setForChannelId(params.get("forChannelId").toString());
                }
                if (params.containsKey("mine") && params.get("mine") != "") {
                    request.setMine(params.get("mine") == "true");
                }
                SubscriptionListResponse response = request.execute();
                // A non-empty list means the user still subscribes to this channel, so the loop
                // moves on.
                if (response.getItems().size() > 0) {
                } else {
                    Map<String, String> channelParams = new HashMap<>();
                    channelParams.put("part", "snippet");
                    channelParams.put("id", channelId);
                    YouTube.Channels.List channelRequest = youTube.channels().list(channelParams.get("part").toString());
                    if (channelParams.containsKey("id") && channelParams.get("id") != "") {
                        channelRequest.setId(channelParams.get("id").toString());
                    }
                    // The channel is reported only if channels.list still returns it, so a deleted
                    // channel is not flagged.
                    ChannelListResponse channelResponse = channelRequest.execute();
                    if (channelResponse.getItems().size() > 0) {
                        return channelId;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (result != null) {

                // Both listeners receive the reference they are registered on. The warning dialog
                // cannot be dismissed without its positive button, which uses
                // ConfirmActionListener with the found id.
                com.google.firebase.database.h constraintsRef = androidx.appcompat.d.h();
                constraintsRef.b(new CoinDeductListener(constraintsRef));
                com.google.firebase.database.h databaseRef = androidx.appcompat.d.f().g("unSubCount");
                databaseRef.b(new CounterIncrementListener(databaseRef));
                final Dialog dialog = new AlertDialog.Builder(context)
                        .setTitle("" + E(R.string.unsubs_warning1))
                        .setMessage(String.format(E(R.string.unsubs_warning_message1), result))
                        .setPositiveButton(E(R.string.subscribe_again1),
                                new ConfirmActionListener(this, result))
                        .create();

                dialog.setCancelable(false);
                dialog.show();
            }
            // Dismissed whether or not a channel was found.
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
            if (exception != null) {
                Log.d("Dev", "getDataFrom API: cancelled " + exception.toString());
                if (exception instanceof GooglePlayServicesAvailabilityIOException) {
                    int connectionStatusCode = ((GooglePlayServicesAvailabilityIOException) exception).getConnectionStatusCode();
                    // A Play Services availability problem shows the error dialog with the given
                    // status code.
                    com.google.android.gms.common.e.d.d(r(), connectionStatusCode, MainAppActivity1.REQUEST_GOOGLE_PLAY_SERVICES, null).show();
                } else if (exception instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(((UserRecoverableAuthIOException) exception).getIntent(), MainAppActivity1.REQUEST_AUTHORIZATION);
                } else if (exception instanceof UserRecoverableAuthException) {
                    startActivityForResult(((UserRecoverableAuthIOException) exception).getIntent(), MainAppActivity1.REQUEST_AUTHORIZATION);
                } else if (exception.getMessage().contains("usageLimits") || exception.getMessage().contains("youtube.quota")) {
                    Log.d("Dev", "Quota usage");
                } else if (exception.getMessage().contains("publisherNotFound") || exception.getMessage().contains("youtube.quota")) {
                    Log.d("Dev", "publisherNotFound");
                }
            }
        }
    }

    /**
     * Nothing changes while the dialog is already showing. A second call keeps the first call's
     * title and cancelable flag.
     */
    public final void showLoadingDialog(String title, String message, boolean cancelable) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setTitle(title);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(cancelable);

                // The title and message are still set here, so the text is ready if a later call
                // finds checkingDialog gone.
                if (checkingDialog == null || !checkingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without currentItem. Orders without a video id open the channel page with no
     * timing, and startTime keeps its old value. On API 23 and above without overlay permission,
     * the settings screen opens instead and waitingForVideo stays false, so returning runs no
     * check.
     */
    public final void startSubscribeAction(boolean check) {
        if (currentItem == null) {
            return;
        }
        if (currentItem.getVideoId() == null || currentItem.getVideoId().equals("")) {
            waitingForVideo = true;
            visitChannel(currentItem.getChannelId());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(w())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + w().getPackageName()));
            startActivityForResult(intent, 2084);
        } else {
            try {
                waitingForVideo = true;
                // check false stores zero seconds and the NO_VALUE start time, so the return check
                // in P always passes on time.
                int countDownSeconds = (int) com.google.firebase.remoteconfig.c.b().c("usubnew_watch_video_require_time");
                if (check) {
                    startTime = ElapsedClock.instance.getDate().getTime();
                } else {
                    startTime = NO_VALUE + 0l;
                    countDownSeconds = 0;
                }

                Intent timerServiceIntent = new Intent(r(),
                        CountdownTimerService1.class)
                        .putExtra("campaign_time_extra", countDownSeconds);

                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(USubApplication.appContext);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("campaign_time_extra", countDownSeconds);
                editor.apply();
                visitVideo(currentItem.getVideoId());

                // The started intent is a fresh one without the extra, so the seconds value is
                // passed only through the campaign_time_extra preference.
                timerServiceIntent = new Intent(r(),
                        CountdownTimerService1.class);
                r().startService(timerServiceIntent);
            } catch (Exception e) {
                e.printStackTrace();
                waitingForVideo = true;
                if (check) {
                    startTime = ElapsedClock.instance.getDate().getTime();
                } else {
                    startTime = NO_VALUE + 0l;
                }
                visitVideo(currentItem.getVideoId());
            }
        }
    }

    public final void showCurrentChannel() {
        try {
            showLoadingDialog("", "", true);
            // Orders whose ip flag is false are treated like no order at all.
            if (currentItem == null || !currentItem.isIp()) {
                noCampaignLayout.setVisibility(View.VISIBLE);
                likeContentLayout.setVisibility(View.INVISIBLE);
                dismissLoadingDialog();
                return;
            }

            dismissLoadingDialog();
            if (noCampaignLayout.getVisibility() == View.VISIBLE) {
                noCampaignLayout.setVisibility(View.GONE);
            }
            if (likeContentLayout.getVisibility() != View.VISIBLE) {
                likeContentLayout.setVisibility(View.VISIBLE);
            }

            // nextInt(10) returns 0 to 9. The five even values pick sub_instruction1, so each text
            // appears about half the time.
            if (new Random().nextInt(10) % 2 == 0) {
                instructionText.setText(E(R.string.sub_instruction1));
            } else {
                instructionText.setText(E(R.string.sub_instruction21));
            }

            com.squareup.picasso.RequestCreator logoRequest = com.squareup.picasso.Picasso.get().load(currentItem.getChannelImg());
            logoRequest.transform(new CircleTransform());
            logoRequest.into(channelLogo, null);
            channelNameText.setText(currentItem.getChannelName());
            channelIdText.setText(currentItem.getChannelId());

            // When the channel id equals the video id, the channel image is shown as a large
            // square thumbnail. Otherwise it is shown as a round logo with the name and id.
            if (currentItem.getChannelId().equals(currentItem.getVideoId())) {
                videoThumb.setVisibility(View.VISIBLE);
                channelLogo.setVisibility(View.GONE);
                channelNameText.setVisibility(View.GONE);
                channelIdText.setVisibility(View.GONE);
                com.squareup.picasso.Picasso.get().load(currentItem.getChannelImg()).into(videoThumb, null);

            } else {
                videoThumb.setVisibility(View.GONE);
                channelLogo.setVisibility(View.VISIBLE);
                channelNameText.setVisibility(View.VISIBLE);
                channelIdText.setVisibility(View.VISIBLE);
                com.squareup.picasso.RequestCreator channelLogoRequest = com.squareup.picasso.Picasso.get().load(currentItem.getChannelImg());
                channelLogoRequest.transform(new CircleTransform());
                channelLogoRequest.into(channelLogo, null);
                channelNameText.setText(currentItem.getChannelName());
                channelIdText.setText(currentItem.getChannelId());
            }
            // With false, SubscriptionCheckRunnable stores the scraped count as
            // lastSubscriberCount. This is the baseline the later check compares against.
            fetchVideoPage(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FragmentListener {
        void countTimeDown();
    }

    /**
     * If the intent restricted to the YouTube app package raises ActivityNotFoundException, the
     * same URL is sent without a package so any app that can view it may open it.
     */
    public final void visitChannel(String channelId) {
        Log.d("Dev", "visitchannel: " + channelId);
        final String channelUrl = "https://www.youtube.com/channel/" + channelId;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(channelUrl));
            f0(intent);
        } catch (final ActivityNotFoundException e) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(channelUrl));
            f0(intent);
        }
    }

    /**
     * Same fallback as visitChannel, with a watch URL built from the video id.
     */
    public final void visitVideo(String videoId) {
        Log.d("Dev", "visitVideo: " + videoId);
        final String videoUrl = "https://www.youtube.com/watch?v=" + videoId;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(videoUrl));
            f0(intent);
        } catch (final ActivityNotFoundException e) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(videoUrl));
            f0(intent);
        }
    }

    @Override
    public final void G(int requestCode, int resultCode, Intent data) {
        Log.d("Dev", "FollowFragment: onActivityResult");
        super.G(requestCode, resultCode, data);
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        // The host must implement FragmentListener; any other host fails here with a
        // RuntimeException.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}

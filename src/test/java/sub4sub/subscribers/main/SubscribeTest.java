/*
 * Exercises the subscribe tab, where a user earns coins by subscribing to other users' channels. A
 * subscription counts when the channel's subscriber count read before the watch time has risen
 * after it; coins, counters and logs are then credited. The tests also cover the daily limit, the
 * charge for leaving a subscribed channel, and the countdown service with its overlay. A temporary
 * copy of the bundled YouTube data is named by the youtube.data property, and edit rewrites it
 * mid-test to change what the app reads. Because answers arrive on other threads, until polls with
 * short real sleeps while advancing the looper.
 */
package sub4sub.subscribers.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import sub4sub.subscribers.AppRun;
import sub4sub.subscribers.R;
import sub4sub.subscribers.service1.CountdownTimerService1;

/** Earning coins by subscribing on the subscribe tab, with the countdown overlay and the check. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sub4sub.subscribers.main") // the app's System.currentTimeMillis follows the test's clock
public class SubscribeTest {
    static final String OTHER = "UCother000000000000000002";
    Path youtube;
    AppRun run;

    @Before
    public void signedIn() throws Exception {
        // A per-test copy, so edits never touch the bundled resource; the property is set before
        // sign-in because the main screen reads the channel right away.
        youtube = Files.createTempFile("youtube", ".json");
        Files.write(youtube, getClass().getResourceAsStream("/loopback/youtube/data.json").readAllBytes());
        System.setProperty("youtube.data", youtube.toString());
        run = AppRun.signedIn("user@example.com");
        // Waits until the user's channel id is stored, so every test starts from a settled main
        // screen.
        until(() -> read(user() + "/info/channelId") != null); // the main screen learns the user's channel
    }

    @After
    public void clear() {
        // Removes the property and the copy so the next test reads fresh data.
        System.clearProperty("youtube.data");
        youtube.toFile().delete();
    }

    @Test
    public void showsACampaignOfAnotherUser() throws Exception {
        campaign("UCuser0000000000000000001", "Sample User", "vidUser0001", 0);
        run.run(1000);
        campaign(OTHER, "Other Creator", "vidOther001", 0);
        openTab();
        // The campaign for the user's own channel is passed over, and the other creator's campaign
        // is shown.
        assertEquals("Other Creator", text(R.id.txtChannelName));
        assertEquals(OTHER, text(R.id.txt_channel_id));
    }

    @Test
    public void aRisenCountCreditsCountsLogsAndMovesOn() throws Exception {
        String key = campaign(OTHER, "Other Creator", "vidOther001", 0);
        run.run(1000);
        campaign("UCthird000000000000000003", "Third Creator", "vidThird001", 0);
        openTab();
        // The count rises from 4500 to 4501, which must add 30 coins, raise curSub to 1 and
        // today's count to 1. It must also add the channel to the subscribed list, log the user's
        // name and id, and move the tab on to Third Creator.
        long coins = coins();
        subscribeAndReturn(4501);
        until(() -> text(R.id.txtChannelName).equals("Third Creator"));
        assertEquals("Third Creator", text(R.id.txtChannelName));
        // The last outside intent opened the campaign's video watch page.
        assertEquals("https://www.youtube.com/watch?v=vidOther001", run.outside.get(run.outside.size() - 1).getDataString());
        assertEquals(coins + 30, coins());
        assertEquals(1L, read("campaigns/" + key + "/curSub"));
        assertEquals(1L, read(user() + "/subscribed/today/count"));
        assertTrue(((Map<?, ?>) read(user() + "/subscribed/list")).containsValue(OTHER));
        Map<?, ?> log = (Map<?, ?>) ((Map<?, ?>) read("logSub/" + key)).values().iterator().next();
        assertEquals("user", log.get("subName"));
        assertEquals(FirebaseAuth.getInstance().f.X(), log.get("subId"));
    }

    @Test
    public void aCountThatDidNotRiseShowsNotSubscribed() throws Exception {
        String key = campaign(OTHER, "Other Creator", "vidOther001", 0);
        openTab();
        long coins = coins();
        // The count stays at 4500, so the not-subscribed dialog shows, no coins are added and
        // curSub stays 0.
        subscribeAndReturn(4500);
        String notSubscribed = run.app.getString(R.string.not_subscribed1);
        until(() -> notSubscribed.equals(alertTitle()));
        assertEquals(notSubscribed, alertTitle());
        assertEquals(coins, coins());
        assertEquals(0L, read("campaigns/" + key + "/curSub"));
    }

    @Test
    public void theLastOrderedSubscriptionClosesTheCampaign() throws Exception {
        // With curSub 9 of an order of 10, one more subscriber reaches 10 and closes the campaign:
        // ip false, lasTime Long.MAX_VALUE and a positive finTime.
        String key = campaign(OTHER, "Other Creator", "vidOther001", 9);
        openTab();
        subscribeAndReturn(4501);
        until(() -> Boolean.FALSE.equals(read("campaigns/" + key + "/ip")));
        assertEquals(10L, read("campaigns/" + key + "/curSub"));
        assertEquals(Long.MAX_VALUE, read("campaigns/" + key + "/lasTime"));
        assertTrue((Long) read("campaigns/" + key + "/finTime") > 0);
    }

    @Test
    public void theDailyLimitStopsTheTab() throws Exception {
        campaign(OTHER, "Other Creator", "vidOther001", 0);
        // A count of 51 dated today in MM/dd/yyyy form, so the stored count applies to the current
        // day and the tab shows the limit message with 51.
        androidx.appcompat.d.f().g("subscribed").g("today").k(Map.of("count", 51,
                "today", new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date())));
        openTab();
        assertEquals(run.app.getString(R.string.subscribe_limitation1), text(R.id.txtNoPage));
        assertEquals(String.format(run.app.getString(R.string.subscribe_limitation_extra1), 51L), text(R.id.txt_no_channel_extra));
        assertEquals(View.VISIBLE, view(R.id.no_campaign_layout).getVisibility());
    }

    @Test
    public void theCountdownOverlayReturnsToTheMainScreen() throws Exception {
        CountdownTimerService1 service = startCountdown().get();
        WindowManager windows = (WindowManager) run.app.getSystemService(Context.WINDOW_SERVICE);
        // Six seconds in, the widget shows 59.
        run.run(6000);
        assertEquals("59", ((TextView) window(windows).findViewById(R.id.txt_time_required)).getText().toString());
        // After another 60 seconds, the overlay's back button opens a new main screen instance and
        // the service stops itself.
        run.run(60_000);
        MainAppActivity1 before = (MainAppActivity1) run.current;
        window(windows).findViewById(R.id.btn_back).performClick();
        run.follow();
        assertTrue(run.current instanceof MainAppActivity1);
        assertNotSame(before, run.current);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aCountdownStoppedInItsFirstSecondsStartsNoTimerLater() throws Exception {
        ServiceController<CountdownTimerService1> service = startCountdown();
        run.run(1000);
        // The destroy comes within the first seconds, before the countdown timer would be created,
        // so countDownTimer must still be null after 6 more seconds.
        service.destroy(); // the user pressed home: the service stopped itself
        run.run(6000);
        assertNull(service.get().countDownTimer);
    }

    @Test
    public void aLeftChannelCosts500Coins() throws Exception {
        androidx.appcompat.d.f().g("subscribed").g("list").i().k(OTHER);
        androidx.appcompat.d.h().k(700L);
        openTab();
        // The clock moves four days ahead before the relaunch.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofDays(4));
        edit("{\"account\": \"user@example.com\", \"channelId\": \"" + OTHER + "\"}", "");
        run.start().run(1500);
        openTab();
        until(() -> coins() != 700L);
        // Leaving costs 500 coins (700 to 200), unSubCount becomes 1, and the warning names the
        // channel.
        assertEquals(200L, coins());
        assertEquals(1L, read(user() + "/unSubCount"));
        assertEquals(String.format(run.app.getString(R.string.unsubs_warning_message1), OTHER),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // A campaign for 10 subscribers as CreateCampaignListener writes it, ordered by another user.
    String campaign(String channelId, String name, String videoId, int curSub) {
        String key = androidx.appcompat.d.g().i().h();
        // The owner id differs from the signed-in user, so the tab treats this as someone else's
        // campaign; ip true with finTime -1 is a running campaign. Map.of takes at most 10 pairs,
        // exactly used here, and is immutable, so a HashMap copy lets the two time fields be
        // added.
        Map<String, Object> c = new HashMap<>(Map.of("key", key, "ownId", "0123456789abcdef0123456789abcdef",
                "channelId", channelId, "channelName", name, "channelImg", "https://yt3.ggpht.com/" + channelId + ".jpg",
                "videoId", videoId, "order", 10, "curSub", curSub, "finTime", -1, "ip", true));
        c.put("creTime", com.google.firebase.database.r.a);
        c.put("lasTime", com.google.firebase.database.r.a);
        androidx.appcompat.d.g().g(key).k(c);
        return key;
    }

    // Taps subscribe on another user's campaign; the system starts the countdown service the app asked for.
    ServiceController<CountdownTimerService1> startCountdown() throws Exception {
        campaign(OTHER, "Other Creator", "vidOther001", 0);
        openTab();
        // Settings.canDrawOverlays then reports true when subscribe is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.btnLike).performClick();
        run.follow();
        // The service is built from the intent the app started and run through onCreate and
        // onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(CountdownTimerService1.class,
                shadowOf(run.app).getNextStartedService()).create().startCommand(0, 1);
    }

    void openTab() throws Exception {
        ((ViewGroup) run.current.findViewById(R.id.navigation)).getChildAt(1).performClick();
        // the tab reads the channel's count from its watch page in the background
        run.run(500);
        // Loading ends either with a count (lastSubscriberCount no longer -1) or with the
        // no-campaign layout shown.
        until(() -> tab().lastSubscriberCount != -1 || view(R.id.no_campaign_layout).getVisibility() == View.VISIBLE);
    }

    // Taps subscribe, spends the watch time in YouTube (where the channel's count becomes `count`) and comes back.
    void subscribeAndReturn(int count) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.btnLike).performClick();
        // The main screen is paused and stopped as if YouTube were in front. The count is changed
        // while it is away, and 61 seconds pass, more than the one-minute countdown. Only on
        // restart and resume does the tab check the count again.
        ActivityController<?> main = run.screens.get(run.screens.size() - 1);
        main.pause().stop();
        run.follow();
        edit("\"subscriberCount\": 4500", "\"subscriberCount\": " + count);
        run.run(61_000);
        main.restart().resume();
    }

    void until(BooleanSupplier done) throws Exception {
        // At most 200 rounds, about 20 seconds of looper time and 4 seconds of real sleep; it
        // never fails itself, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run.run(100);
            Thread.sleep(20);
        }
    }

    void edit(String from, String to) throws Exception {
        // Plain text replacement over the whole file; if from does not occur, the file is left
        // unchanged.
        Files.writeString(youtube, Files.readString(youtube).replace(from, to));
    }

    // The window added last (the countdown widget, then the overlay).
    View window(WindowManager windows) {
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The newest window is the last view in the shadow's list.
        return views.get(views.size() - 1);
    }

    SubscribeFragment tab() {
        return ((MainAppActivity1) run.current).subscribeFragment;
    }

    View view(int id) {
        return tab().getView().findViewById(id);
    }

    static String alertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog exists or the latest one is no longer showing, so a dismissed
        // earlier dialog cannot match.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static String user() {
        return "users/" + FirebaseAuth.getInstance().f.X();
    }

    static long coins() {
        Object coin = read(user() + "/coin");
        // A missing coin value counts as 0.
        return coin == null ? 0 : (Long) coin;
    }

    static Object read(String path) {
        return Repo.get().read(new l(path));
    }
}

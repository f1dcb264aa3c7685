/*
 * Follows campaign creation from the my-campaigns tab's add button. The chooser takes a pasted
 * YouTube link and opens the creation screen, which loads the channel before the order is
 * confirmed; results are checked in the database and the coin balance. The helpers chain in a
 * fixed order. signedInWithCoins seeds the balance and lets the screen settle, openChooser taps
 * add, and paste fills the link and reports any opened screen. orderFor waits for the channel
 * before ordering and accepting. Cases cover enough and too few coins, a channel with a running
 * campaign, link parsing, and clearing the recent-video history.
 */
package sub4sub.subscribers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sub4sub.subscribers.AppRun;
import sub4sub.subscribers.BuyCreditActivity;
import sub4sub.subscribers.R;
import sub4sub.subscribers.models.SubscriptionOrder;

/** From the my-campaigns tab's add button, a pasted link becomes a campaign paid in coins. */
@RunWith(RobolectricTestRunner.class)
public class CreateCampaignTest {
    private static final String CHANNEL = "UCuser0000000000000000001"; // owner of vidUser0001 in the bundled YouTube data

    @Test
    public void pastedLinkWithEnoughCoinsCreatesTheCampaign() throws Exception {
        AppRun run = signedInWithCoins(1000);
        Activity chooser = openChooser(run);
        Activity creator = orderFor(run, chooser, "https://youtu.be/vidUser0001");

        Map<?, ?> campaigns = (Map<?, ?>) read("campaigns");
        // Exactly one campaign is stored, carrying its own key, the owner's id, the channel and
        // video from the link, an order of 10 with curSub 0, ip true, and equal creTime and
        // lasTime.
        assertEquals(1, campaigns.size());
        String key = (String) campaigns.keySet().iterator().next();
        Map<?, ?> order = (Map<?, ?>) campaigns.get(key);
        assertEquals(key, order.get("key"));
        assertEquals(uid(), order.get("ownId"));
        assertEquals(CHANNEL, order.get("channelId"));
        assertEquals("Sample User", order.get("channelName"));
        assertEquals("vidUser0001", order.get("videoId"));
        assertEquals(10L, order.get("order"));
        assertEquals(0L, order.get("curSub"));
        assertEquals(true, order.get("ip"));
        assertTrue(order.get("creTime") instanceof Long && order.get("creTime").equals(order.get("lasTime")));
        assertEquals(key, ((Map<?, ?>) read("users/" + uid() + "/subCampaigns")).values().iterator().next());
        // 10 subscribers cost 1000; the rewarded ad shown afterwards to a non-VIP user grants 20
        assertEquals(20L, read("users/" + uid() + "/coin"));

        assertTrue(creator.isFinishing());
        // The creator's result is delivered to the chooser by hand, and receiving it must make the
        // chooser finish as well.
        shadowOf(chooser).receiveResult(creator.getIntent(), shadowOf(creator).getResultCode(), shadowOf(creator).getResultIntent());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void tooFewCoinsOpensTheBuyScreenAndStoresNothing() throws Exception {
        // 990 is 10 coins short of the 1000 that a 10-subscriber order costs, so the order must be
        // refused.
        AppRun run = signedInWithCoins(990);
        Activity creator = orderFor(run, openChooser(run), "https://youtu.be/vidUser0001");

        assertEquals("Not enough coin to create campaign", ShadowToast.getTextOfLatestToast());
        assertTrue(run.current instanceof BuyCreditActivity);
        // The buy screen opens with buy_type 0, nothing is written, the balance stays at 990 and
        // the creation screen stays open behind it.
        assertEquals(0, run.current.getIntent().getIntExtra("buy_type", -1));
        assertNull(read("campaigns"));
        assertNull(read("users/" + uid() + "/subCampaigns"));
        assertEquals(990L, read("users/" + uid() + "/coin"));
        assertFalse(creator.isFinishing());
    }

    @Test
    public void channelWithRunningCampaignGivesTheDuplicateDialog() throws Exception {
        AppRun run = signedInWithCoins(2000);
        // the user's earlier campaign for the same channel, still running
        androidx.appcompat.d.g().g("earlier").k(new SubscriptionOrder("earlier", uid(), CHANNEL, "Sample User", "", "vidUser0001", 10, 1L, 1L, -1));
        androidx.appcompat.d.f().g("subCampaigns").g("s1").k("earlier");
        // The 600 ms lets the signed-in screen take in the earlier campaign before the new link
        // for the same channel is ordered.
        run.run(600);
        Activity creator = orderFor(run, openChooser(run), "https://www.youtube.com/watch?v=vidUser0001");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(creator.getString(R.string.create_campaign_dupplicated1), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.follow();
        // Accepting the duplicate message closes the creation screen, leaving only the earlier
        // campaign and the full 2000 coins.
        assertTrue(creator.isFinishing());
        assertEquals(1, ((Map<?, ?>) read("campaigns")).size());
        assertEquals(2000L, read("users/" + uid() + "/coin"));
    }

    @Test
    public void pastedLinksGiveTheVideoIdOrWrongLink() {
        AppRun run = signedInWithCoins(0);
        Activity chooser = openChooser(run);
        // Pairs of pasted link and expected video id: a short link with a time parameter, and a
        // shorts link with a query. The third is a mobile watch link where v is not the first
        // parameter and a line break inside the id must be dropped.
        String[][] links = {
                {"https://youtu.be/vidShort01?t=42", "vidShort01"},
                {"https://www.youtube.com/shorts/vidShorts2?feature=share", "vidShorts2"},
                {"https://m.youtube.com/watch?feature=share&v=vid\nFull03", "vidFull03"},
        };
        for (String[] link : links) {
            Activity creator = paste(run, chooser, link[0]);
            assertEquals(link[1], creator.getIntent().getStringExtra("videoid"));
            // Each accepted id is also recorded under the user's recentVideo.
            assertEquals(link[1], read("users/" + uid() + "/recentVideo/" + link[1] + "/videoId"));
        }
        // A watch link without v and plain text both fail: paste returns null because no screen
        // opened, and a Wrong link toast shows; resetting toasts first keeps an earlier toast from
        // passing the check.
        for (String wrong : new String[]{"https://www.youtube.com/watch?list=PL1", "no link at all"}) {
            ShadowToast.reset();
            assertNull(paste(run, chooser, wrong));
            assertEquals("Wrong link", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void clearingTheHistoryBeforeTheDatabaseAnswersEmptiesIt() {
        AppRun run = signedInWithCoins(0);
        // The history exists in both the database and the recent_video_list preference.
        androidx.appcompat.d.f().g("recentVideo").g("vidUser0001").g("videoId").k("vidUser0001");
        android.preference.PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("recent_video_list", "vidUser0001").commit();
        run.current.findViewById(R.id.fab).performClick();
        // the system opens the chooser; the user taps clear before the database's answer arrives
        Activity chooser = org.robolectric.Robolectric.buildActivity(ChooseVideoActivity1.class,
                shadowOf(run.app).getNextStartedActivity()).create().start().postCreate(null).resume().get();
        chooser.findViewById(R.id.btn_clear_history).performClick();
        // Once the late answer arrives, the history must stay empty rather than be restored, and
        // the chooser stays open.
        run.run(600);
        assertNull(read("users/" + uid() + "/recentVideo"));
        assertFalse(chooser.isFinishing());
    }

    /** The user allowed the app to see the device's accounts, signed in, and holds this many coins. */
    private static AppRun signedInWithCoins(long coins) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        AppRun run = AppRun.signedIn("user@example.com");
        androidx.appcompat.d.h().k(coins);
        return run.run(600);
    }

    /** Taps the my-campaigns tab's add button. */
    private static Activity openChooser(AppRun run) {
        run.current.findViewById(R.id.fab).performClick();
        return run.follow();
    }

    /** Pastes the link and taps add; gives the screen it opened, or null. */
    private static Activity paste(AppRun run, Activity chooser, String link) {
        // The screen count before the tap tells whether the add tap opened a new screen.
        int opened = run.screens.size();
        ((TextView) chooser.findViewById(R.id.edittext_youtube_url)).setText(link);
        chooser.findViewById(R.id.btn_add).performClick();
        run.follow();
        return run.screens.size() > opened ? run.current : null;
    }

    /** Pastes the link, waits for YouTube's answer on the creation screen, then orders and accepts. */
    private static Activity orderFor(AppRun run, Activity chooser, String link) throws InterruptedException {
        Activity creator = paste(run, chooser, link);
        TextView channel = creator.findViewById(R.id.txt_channel_id);
        // The channel is loaded asynchronously; ordering before txt_channel_id shows CHANNEL would
        // order without channel data, so this waits up to 100 rounds.
        for (int i = 0; i < 100 && !CHANNEL.contentEquals(channel.getText()); i++) {
            Thread.sleep(50);
            run.run(100);
        }
        creator.findViewById(R.id.btn_order_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the confirmed order's writes and what follows them time to finish before the
        // caller checks.
        run.run(1000);
        return creator;
    }

    private static String uid() {
        return FirebaseAuth.getInstance().f.X();
    }

    private static Object read(String path) {
        return Repo.get().read(new l(path));
    }
}

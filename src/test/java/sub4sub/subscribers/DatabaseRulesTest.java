/*
 * Checks behaviour that rests on stored data. campaign() writes another user's campaign under
 * campaigns/<key> through d.g(). One test stores a balance at d.h() and then increments it while
 * the buy screen is open. The other seeds two campaigns and follows the subscribe tab through
 * showing one and counting it.
 */
package sub4sub.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.google.firebase.database.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;
import java.util.Map;

/** The coin balance follows the database, and the database rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

    /** Another user's campaign, as it stands in the database. */
    static void campaign(String key, String name, long lasTime) {
        // Map.of takes at most ten pairs, so the twelve fields are split across two maps and
        // merged into a mutable HashMap.
        Map<String, Object> c = new HashMap<>(Map.of("key", key, "ownId", "other", "channelId", "UCother000000000000000002",
                "videoId", "vidOther001", "channelName", name, "channelImg", "https://photos.example/c.png", "order", 10));
        c.putAll(Map.of("curSub", 3, "creTime", 0L, "lasTime", lasTime, "finTime", -1L, "ip", true));
        androidx.appcompat.d.g().g(key).k(c);
    }

    @Test
    public void buyScreenShowsTheStoredBalanceAndFollowsIt() {
        AppRun run = AppRun.signedIn(BuyCreditTest.USER);
        // The balance is stored before the buy screen opens, so the first value shown comes from
        // the stored number.
        androidx.appcompat.d.h().k(250L);
        BuyCreditTest.coinScreen(run);
        assertEquals("250", BuyCreditTest.text(run, R.id.coin));
        // the server credits a purchase with an increment, which lands on the stored number
        androidx.appcompat.d.h().k(r.a(2500));
        // One 100 ms step is enough for the screen to follow: 250 plus 2500 shows 2750.
        run.run(100);
        assertEquals("2750", BuyCreditTest.text(run, R.id.coin));
    }

    @Test
    public void subscribeTabTakesTheCampaignShownLongestAgoAndCountsIt() {
        // A's lasTime of 100 is below B's 200, so A is the one shown longest ago.
        campaign("-NcampA", "Channel A", 100L);
        campaign("-NcampB", "Channel B", 200L);
        AppRun run = AppRun.signedIn(BuyCreditTest.USER);
        ((ViewGroup) run.current.findViewById(R.id.navigation)).getChildAt(1).performClick();
        run.run(3000);
        // the limited query gave the smallest lasTime; marking it shown did not call the single read again
        assertEquals("Channel A", BuyCreditTest.text(run, R.id.txtChannelName));
        // Showing A moved its lasTime past 200, while B kept its value.
        assertTrue((Long) BuyCreditTest.read("campaigns/-NcampA/lasTime") > 200L);
        assertEquals(200L, BuyCreditTest.read("campaigns/-NcampB/lasTime"));
        // subscribe, come back from YouTube at once, and report the channel as not found: a transaction on curSub
        ShadowSettings.setCanDrawOverlays(true);
        run.current.findViewById(R.id.btnLike).performClick();
        run.follow();
        run.screens.get(run.screens.size() - 1).pause().resume();
        run.run(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run.run(500);
        // curSub was seeded as 3, so 4 means exactly one count.
        assertEquals(4L, BuyCreditTest.read("campaigns/-NcampA/curSub"));
    }
}

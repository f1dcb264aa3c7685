/*
 * Tests the my-campaigns tab of the main screen. Campaigns seeded before sign-in show as rows with
 * a count, a progress bar and a status icon. A pull refreshes the counts, the row menu deletes a
 * campaign with its records, a row tap opens the detail screen, and the add button is refused once
 * five campaigns exist. Each test seeds data with campaign() and then calls AppRun.signedIn,
 * advances time, and inspects views found by their title text or values read back through Repo.
 */
package sub4sub.subscribers.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import sub4sub.subscribers.AppRun;
import sub4sub.subscribers.R;
import sub4sub.subscribers.models.SubscriberInfo;
import sub4sub.subscribers.models.SubscriptionOrder;

/** The my-campaigns tab, its refresh, delete and detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListTest {
    static final String ME = "user@example.com";
    /**
     * Seeded campaigns use this id as owner and are listed under users/<uid>/subCampaigns, as the
     * delete test reads back.
     */
    final String uid = new FirebaseUser(ME).X();
    AppRun run;

    /** A campaign as CreateCampaignListener stores it (then counted by subscribers): campaigns/<key>, a key under subCampaigns. */
    String campaign(String name, int curSub, int order) {
        String key = androidx.appcompat.d.g().i().h();
        SubscriptionOrder o = new SubscriptionOrder(key, uid, "UC" + key, name, null, "vid" + key, order, 1L, 1L, -1);
        o.setCurSub(curSub);
        androidx.appcompat.d.g().g(key).k(o);
        androidx.appcompat.d.c().g(uid).g("subCampaigns").i().k(key);
        return key;
    }

    ViewGroup list() {
        return run.current.findViewById(R.id.my_recycler_view);
    }

    View row(String name) {
        // Only rows currently laid out in the list are searched, so a removed row gives null
        // rather than a stale view.
        for (int k = 0; k < list().getChildCount(); k++) {
            View row = list().getChildAt(k);
            if (name.equals(((TextView) row.findViewById(R.id.txtVideoTitle)).getText().toString())) return row;
        }
        return null;
    }

    static String status(View row) {
        return ((TextView) row.findViewById(R.id.txtStatusProgress)).getText().toString();
    }

    static int icon(View row) {
        // Compares the resource id the status drawable was created from, which tells which icon
        // was chosen without looking at pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.imageViewStatus)).getDrawable()).getCreatedFromResId();
    }

    Object db(String path) {
        return Repo.get().read(new l(path));
    }

    @Test
    public void listsCampaignsWithProgressAndIcons() {
        campaign("Cooking", 3, 10);
        campaign("Travel", 20, 20);
        run = AppRun.signedIn(ME).run(500);
        assertEquals(2, list().getChildCount());
        // Cooking at 3 of 10 shows "3/10 Subs" and progress 3 * 100 / 10 = 30 with the in-progress
        // icon; Travel at 20 of 20 counts as done.
        assertEquals("3/10 Subs", status(row("Cooking")));
        assertEquals(30, ((ProgressBar) row("Cooking").findViewById(R.id.campaign_progress)).getProgress());
        assertEquals(R.drawable.ic_in_progress1, icon(row("Cooking")));
        assertEquals("20/20 Subs", status(row("Travel")));
        assertEquals(R.drawable.ic_done1, icon(row("Travel")));
    }

    @Test
    public void pullToRefreshShowsTheNewCount() {
        String key = campaign("Cooking", 3, 10);
        run = AppRun.signedIn(ME).run(500);
        // The count changes only after the list has loaded, so only the pull's reload can bring 7
        // onto the row; the spinner must also be cleared once it finishes.
        androidx.appcompat.d.g().g(key).g("curSub").k(7);
        SwipeRefreshLayout swipe = run.current.findViewById(R.id.swipe_container);
        swipe.pull();
        run.run(500);
        assertEquals("7/10 Subs", status(row("Cooking")));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void deleteRemovesTheRecordsAndTheRow() {
        campaign("Cooking", 3, 10);
        String key = campaign("Travel", 1, 10);
        // One subscriber log under Travel's key, so the delete can be seen removing logSub/<key>
        // as well.
        androidx.appcompat.d.d().g("logSub").g(key).i().k(new SubscriberInfo("u1", "alice", null, key, "UCa", 1L));
        run = AppRun.signedIn(ME).run(500);
        row("Travel").findViewById(R.id.campaign_more_ic).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the delete item, then the confirmation
        // dialog's positive button is pressed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.popup_menu_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.run(500);
        // Afterwards only Cooking's key is left under subCampaigns, Travel's campaign and logs are
        // gone, and only Travel's row disappears.
        assertEquals(1, ((Map<?, ?>) db("users/" + uid + "/subCampaigns")).size());
        assertNull(db("campaigns/" + key));
        assertNull(db("logSub/" + key));
        assertNull(row("Travel"));
        assertNotNull(row("Cooking"));
    }

    @Test
    public void detailListsLoggedSubscribersNewestFirst() {
        String key = campaign("Cooking", 2, 10);
        // alice is logged before bob.
        for (String name : new String[]{"alice", "bob"}) {
            androidx.appcompat.d.d().g("logSub").g(key).i().k(new SubscriberInfo("id" + name, name, null, key, "UC" + name, 1L));
        }
        run = AppRun.signedIn(ME).run(500);
        row("Cooking").performClick();
        run.follow();
        assertTrue(run.current instanceof ChiTietChienDichActivity1);
        ViewGroup detail = run.current.findViewById(R.id.campaign_detail_recycler_view);
        // Three children: a header row at index 0 carrying the campaign's status, then the
        // subscribers with the later-logged bob first.
        assertEquals(3, detail.getChildCount());
        assertEquals("2/10 Subs", status(detail.getChildAt(0)));
        assertEquals("bob", ((TextView) detail.getChildAt(1).findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("alice", ((TextView) detail.getChildAt(2).findViewById(R.id.txtUserName)).getText().toString());
    }

    @Test
    public void addPastFiveCampaignsShowsTheLimitDialog() {
        // Five campaigns reach the limit, so the add tap shows the campaign_limitation1 dialog and
        // the main screen stays current instead of the chooser opening.
        for (int k = 0; k < 5; k++) campaign("Channel " + k, 0, 10);
        run = AppRun.signedIn(ME).run(1000);
        run.current.findViewById(R.id.fab).performClick();
        run.follow();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(run.app.getString(R.string.campaign_limitation1), shadowOf(dialog).getTitle().toString());
        assertTrue(run.current instanceof MainAppActivity1);
    }
}

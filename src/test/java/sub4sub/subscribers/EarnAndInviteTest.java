/*
 * Checks the earn-coins tab and the invite screen against stored data. earnTab() signs in and
 * opens the tab into the shared run field, and coins() reads the balance from the user's node.
 * Each test compares that balance or the screen with what the taps should produce.
 */
package sub4sub.subscribers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sub4sub.subscribers.main.MainAppActivity1;

/** Earning coins on the earn-coins tab, and the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class EarnAndInviteTest {
    /**
     * Set by earnTab(), which every test calls first.
     */
    AppRun run;

    /** Signs in and opens the earn-coins tab. */
    void earnTab() {
        run = AppRun.signedIn("user@example.com");
        ((ViewGroup) run.current.findViewById(R.id.navigation)).getChildAt(2).performClick(); // "Get coins"
        run.run(500);
    }

    long coins() {
        Object coin = Repo.get().read(new l("users/" + FirebaseAuth.getInstance().f.X() + "/coin"));
        // A missing balance counts as 0, so a fresh user reads 0 rather than failing.
        return coin == null ? 0 : (Long) coin;
    }

    static String text(android.view.View row) {
        return ((TextView) row.findViewById(R.id.txtUserName)).getText().toString();
    }

    @Test
    public void watchingAVideoAddsTheReward() {
        earnTab();
        long before = coins();
        run.current.findViewById(R.id.watchVideo).performClick();
        run.run(500);
        // One video adds exactly 20 to whatever was stored.
        assertEquals(before + 20, coins());
        assertEquals("You received 20 coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteScreenListsReferredUsersAndCopiesTheLink() {
        earnTab();
        String[][] friends = {{"uidAlice", "Alice"}, {"uidBob", "Bob"}};
        for (String[] friend : friends) {
            // Stores the friend's uid under the user's usubReferredTo and the friend's name under
            // users/<uid>/info/name, the two places the invite list is expected to draw from.
            androidx.appcompat.d.f().g("usubReferredTo").i().k(friend[0]);
            androidx.appcompat.d.c().g(friend[0]).g("info").g("name").k(friend[1]);
        }
        run.current.findViewById(R.id.invite_user).performClick();
        run.run(500);
        assertTrue(run.current instanceof MoiBanBeActivity1);
        ViewGroup list = run.current.findViewById(R.id.invite_friend_recycler_view);
        // Two referrals give two rows in the order they were stored, and a total of 600 coins.
        assertEquals(2, list.getChildCount());
        assertEquals("Alice", text(list.getChildAt(0)));
        assertEquals("Bob", text(list.getChildAt(1)));
        assertEquals("You earned 600 coins from invites.",
                ((TextView) run.current.findViewById(R.id.txt_invite_total)).getText().toString());

        run.current.findViewById(R.id.btn_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(((TextView) run.current.findViewById(R.id.txt_invite_link)).getText().toString(), link);
        // %3D is the encoded "=", so the user's id sits inside the link's nested, encoded
        // parameter.
        assertTrue(link, link.contains("invitedby%3D" + FirebaseAuth.getInstance().f.X()));
    }

    @Test
    public void offlineTheEarnTabShowsTheDialogAndOpensNothing() {
        earnTab();
        long before = coins();
        // With no active network, the device counts as offline.
        shadowOf((ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // All three buttons are tapped while offline; none may open a screen or change the
        // balance.
        for (int id : new int[]{R.id.invite_user, R.id.buyCredits, R.id.watchVideo}) {
            run.current.findViewById(id).performClick();
        }
        run.run(500);
        assertTrue(run.current instanceof MainAppActivity1);
        assertEquals(before, coins());
        assertEquals(run.app.getString(R.string.no_internet1),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

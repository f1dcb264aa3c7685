/*
 * Checks the main screen after sign-in: the drawer header's name and email, the coin count,
 * switching between the three bottom tabs, and the drawer's FAQ and sign-out items. The helpers
 * find views by their visible text, so taps use labels as the user sees them. Each tap is followed
 * by run.follow() to move to any screen the tap started.
 */
package sub4sub.subscribers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sub4sub.subscribers.AppRun;
import sub4sub.subscribers.HoiDapActivity1;
import sub4sub.subscribers.ManHinhDangNhapActivity1;
import sub4sub.subscribers.R;

/** The main screen's header, balance, tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView with exactly this text, or null; tap on a missing label therefore fails with a
     * NullPointerException.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            TextView found = text(((ViewGroup) view).getChildAt(k), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String label, AppRun run) {
        text(root, label).performClick();
        run.follow();
    }

    /** Opens the drawer and taps one of its items. */
    private static void drawerItem(AppRun run, String label) {
        Activity main = run.current;
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        tap(main.findViewById(R.id.nav_view), label, run);
    }

    /**
     * Joins the tags of fragments that exist and are not hidden, in the order one, two, three;
     * exactly one visible tab gives one tag, while two visible at once would give e.g. "onetwo".
     */
    private static String shown(FragmentManager fragments) {
        String shown = "";
        for (String tag : new String[]{"one", "two", "three"}) {
            if (fragments.findFragmentByTag(tag) != null && !fragments.findFragmentByTag(tag).isHidden()) {
                shown += tag;
            }
        }
        return shown;
    }

    @Test
    public void showsUserAndBalanceAndSwitchesTabs() {
        AppRun run = AppRun.signedIn("user@example.com");
        // The balance is set after sign-in, and the 200 ms lets the screen show it as "250".
        androidx.appcompat.d.h().k(250L);
        run.run(200);
        Activity main = run.current;
        assertTrue(main instanceof MainAppActivity1);
        View header = main.findViewById(R.id.nav_view);
        // The header shows the part of the email before the @ as the name.
        assertEquals("user", ((TextView) header.findViewById(R.id.drawer_header_textview_username)).getText().toString());
        assertEquals("user@example.com", ((TextView) header.findViewById(R.id.drawer_header_textview_email)).getText().toString());
        assertEquals("250", ((TextView) main.findViewById(R.id.coin)).getText().toString());

        assertEquals("one", shown(main.getFragmentManager()));
        // Subscribe shows fragment two, Get coins shows three, and Campaigns returns to one, the
        // tab shown at start.
        tap(main.findViewById(R.id.navigation), "Subscribe", run);
        assertEquals("two", shown(main.getFragmentManager()));
        tap(main.findViewById(R.id.navigation), "Get coins", run);
        assertEquals("three", shown(main.getFragmentManager()));
        tap(main.findViewById(R.id.navigation), "Campaigns", run);
        assertEquals("one", shown(main.getFragmentManager()));
    }

    @Test
    public void faqOpensItsScreen() {
        AppRun run = AppRun.signedIn("user@example.com");
        drawerItem(run, "FAQ");
        assertTrue(run.current instanceof HoiDapActivity1);
    }

    @Test
    public void logOutLandsOnSignInWithNobodySignedIn() {
        AppRun run = AppRun.signedIn("user@example.com");
        Activity main = run.current;
        drawerItem(run, "Sign out");
        // Sign out finishes the main screen and leaves a sign-in screen that is not finishing as
        // current.
        assertTrue(main.isFinishing());
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
        assertFalse(run.current.isFinishing());
        assertNull(FirebaseAuth.getInstance().f);
    }
}

/*
 * Plays sign-in from a plain launch or from an invite link and checks the user's node it writes.
 * toSignIn() adds the account, sets the network country, reaches the onboarding, skips it and
 * stops on sign-in. AppRun.signIn() then picks or cancels the account.
 */
package sub4sub.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import sub4sub.subscribers.main.MainAppActivity1;

/** Signing in with Google writes the user's records and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The inviter id placed in the link, expected back as usubReferredBy.
     */
    private static final String INVITER = "0123456789abcdef0123456789abcdef";

    /** Opens the app from the launcher, or from an incoming invite link, and goes on to the sign-in screen. */
    private static AppRun toSignIn(String account, Uri link) {
        AppRun run = new AppRun();
        shadowOf(AccountManager.get(run.app)).addAccount(new Account(account, "com.google"));
        // Sets "vn" as the network country, the value expected in info.countryCode.
        shadowOf((TelephonyManager) run.app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("vn");
        if (link == null) {
            run.start();
        } else {
            // The invite path starts the first activity directly, with the link as its data.
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context.
            run.app.startActivity(new Intent(Intent.ACTION_VIEW, link)
                    .setClassName(run.app, ManHinhDauTienActivity1.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            run.follow();
        }
        // 1500 ms reach the slides, whose skip button leads to sign-in.
        run.run(1500).current.findViewById(R.id.txt_ftu_skip).performClick();
        run.follow();
        return run;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user() {
        return (Map<String, Object>) Repo.get().read(new l("users/" + FirebaseAuth.getInstance().f.X()));
    }

    @Test
    public void invitedUserSignsInWritesRecordsAndOpensMainScreen() {
        AppRun run = toSignIn("friend@example.com",
                Uri.parse("https://usub.page.link/?link=https%3A%2F%2Finvites.example%2F%3Finvitedby%3D" + INVITER));
        run.signIn("friend@example.com").run(500);

        assertTrue(run.current instanceof MainAppActivity1);
        Map<String, Object> user = user();
        assertEquals(INVITER, user.get("usubReferredBy"));
        assertTrue(user.get("usubLastSigninAt") instanceof Long);
        Map<String, Object> info = (Map<String, Object>) user.get("info");
        assertEquals("vn", info.get("countryCode"));
        // Expected to match the part of the email before the "@".
        assertEquals("friend", info.get("name"));
        assertEquals("friend@example.com", info.get("email"));
        assertEquals(FirebaseAuth.getInstance().f.U().toString(), info.get("photo"));
        assertNotNull(info.get("token"));
    }

    @Test
    public void withoutInviteNoReferrerAndTheStartScreenMakesTheUsersInviteLink() {
        AppRun run = toSignIn("link@example.com", null).signIn("link@example.com").run(500);
        assertTrue(run.current instanceof MainAppActivity1);
        // Without an invite link, no usubReferredBy key is written at all.
        assertFalse(user().containsKey("usubReferredBy"));

        // A fresh launch after sign-in rebuilds the referral link from the signed-in user's id.
        new AppRun().start().run(1500);
        assertEquals("https://invites.example/?invitedby=" + FirebaseAuth.getInstance().f.X(),
                USubApplication.referralLink.getQueryParameter("link"));
    }

    @Test
    public void cancelledChoiceStaysOnSignIn() {
        AppRun run = toSignIn("user@example.com", null).signIn(null).run(500);
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
        assertFalse(run.current.isFinishing());
        // A cancelled choice signs nobody in and keeps the sign-in screen open.
        assertNull(FirebaseAuth.getInstance().f);
    }
}

/*
 * Checks how the main screen sets the user's channel id after sign-in. With nothing stored, it
 * learns the id from the YouTube data; with a stored value, it uses that value without showing the
 * fetching progress dialog. Both tests first grant GET_ACCOUNTS through signedIn() so the account
 * lookup can run. They then compare PrefsUtil's channel_id with the value at STORED in the
 * database.
 */
package sub4sub.subscribers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sub4sub.subscribers.AppRun;
import sub4sub.subscribers.R;
import sub4sub.subscribers.Util1.PrefsUtil;

/** The main screen's account setup learns the user's channel id from YouTube, or takes the stored one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSetupTest {
    private static final String USER = "user@example.com";
    private static final String STORED = "users/" + new FirebaseUser(USER).X() + "/info/channelId";

    @Test
    public void channelIdComesFromYouTube() throws Exception {
        AppRun run = signedIn();
        // The lookup answers off the main thread, so the loop sleeps real time and advances the
        // looper, stopping after 100 rounds; an empty preference means not set yet.
        for (int i = 0; i < 100 && PrefsUtil.getString("channel_id").isEmpty(); i++) {
            Thread.sleep(50);
            run.run(100);
        }
        assertEquals("UCuser0000000000000000001", PrefsUtil.getString("channel_id"));
        assertEquals("UCuser0000000000000000001", Repo.get().read(new l(STORED)));
    }

    @Test
    public void storedChannelIdIsUsedWithoutAskingYouTube() {
        // Seeded before sign-in, so the stored id is already there when the main screen looks for
        // it.
        androidx.appcompat.d.d().g(STORED).k("UCstoredBefore");
        AppRun run = signedIn();
        assertEquals("UCstoredBefore", PrefsUtil.getString("channel_id"));
        assertEquals("UCstoredBefore", Repo.get().read(new l(STORED)));
        String asking = run.app.getString(R.string.get_channel_info1);
        // A progress dialog titled get_channel_info1 would mean YouTube was queried, so none of
        // the shown dialogs may be one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && asking.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getTitle())));
        }
    }

    /** The user allowed the app to see the device's accounts, then signs in with the device's Google account. */
    private static AppRun signedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        return AppRun.signedIn(USER);
    }
}

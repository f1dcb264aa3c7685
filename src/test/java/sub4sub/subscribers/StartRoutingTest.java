/*
 * Drives the app's start screen through AppRun and checks where it routes once its one-second
 * delay has passed. On first use it opens onboarding, and after onboarding is skipped it opens
 * sign-in. It opens nothing if the user leaves early, shows a no-internet dialog when offline,
 * asks to update when remote values report a newer version, and stores an invite link's referrer.
 * Each test builds a fresh AppRun and changes one input (connectivity, remote values or the launch
 * Uri) before start(). It then runs past the delay and inspects run.current, run.screens and
 * run.outside.
 */
package sub4sub.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start screen's routing, one second after it opens, and the invite link it reads. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    @Test
    public void firstUseOpensOnboardingThenASignedOutStartOpensSignIn() {
        AppRun run = new AppRun().start().run(1500);
        // The start screen (screens index 0) must be finishing, so routing replaces it instead of
        // leaving it under the new screen.
        assertTrue(run.current instanceof LanDauSuDungActivity1);
        assertTrue(run.screens.get(0).get().isFinishing());

        run.current.findViewById(R.id.txt_ftu_skip).performClick();
        // The second launch expects sign-in, so skipping onboarding has to be remembered across
        // starts; otherwise onboarding would open again.
        run.follow();
        run.start().run(1500);
        assertTrue(run.current instanceof ManHinhDangNhapActivity1);
    }

    @Test
    public void leavingWithinASecondOpensNothingLater() {
        AppRun run = new AppRun().start();
        // Back press and a full pause, stop and destroy all happen before the delay elapses, so
        // the later run must open no second screen and show no dialog.
        run.current.onBackPressed();
        run.screens.get(0).pause().stop().destroy();
        run.run(1500);
        assertEquals(1, run.screens.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndNoScreen() {
        AppRun run = new AppRun();
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how offline is set up here, and it has to happen before start()
        // so the start screen's check sees it.
        shadowOf(cm).setActiveNetworkInfo(null);
        run.start().run(1500);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(run.app.getString(R.string.no_internet1), dialog.getTitle().toString());
        // The dialog shows over the start screen itself, and no other screen is opened.
        assertTrue(run.current instanceof ManHinhDauTienActivity1);
        assertEquals(1, run.screens.size());
    }

    @Test
    public void aNewerRemoteVersionAsksToUpdate() {
        // Seeded before start so the fetched values are present when the start screen compares
        // versions and builds the store link from the package name.
        com.google.firebase.remoteconfig.c.serverValues().put("usubnew_version", "99");
        com.google.firebase.remoteconfig.c.serverValues().put("usubnew_package_app", "com.example.usubnew");
        AppRun run = new AppRun().start().run(1500);
        // The negative button closes the app: the start screen finishes, no screen is added and no
        // outside intent is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run.follow();
        assertTrue(run.current.isFinishing());
        assertEquals(1, run.screens.size());
        assertTrue(run.outside.isEmpty());

        run.start().run(1500);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(run.app.getString(R.string.update_app_title1), shadowOf(update).getTitle().toString());
        // The positive button sends an outside intent with the market Uri built from
        // usubnew_package_app, and the start screen again finishes.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.follow();
        assertTrue(run.current.isFinishing());
        assertEquals(2, run.screens.size());
        assertEquals(Uri.parse("market://details?id=com.example.usubnew"), run.outside.get(0).getData());
    }

    @Test
    public void anInviteLinkIsStoredWhileNobodyIsSignedIn() {
        // The nested link parameter is URL-encoded; its invitedby value abc123 must land under
        // referred_by in the default shared preferences while nobody is signed in.
        AppRun run = new AppRun()
                .start(Uri.parse("https://usub.page.link/?link=https%3A%2F%2Finvites.example%2F%3Finvitedby%3Dabc123"))
                .run(1500);
        assertEquals("abc123", PreferenceManager.getDefaultSharedPreferences(run.app).getString("referred_by", null));
    }
}

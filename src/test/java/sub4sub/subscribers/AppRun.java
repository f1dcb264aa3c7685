/*
 * Drives the app under Robolectric the way a device would. open() builds and sets up an activity
 * controller. follow() drains the activities the app asked to start, opening those inside the
 * package and recording the rest in outside. run() advances the main looper in 100 ms steps,
 * calling follow() after each. current always points at the screen opened last, which every helper
 * reads, so calls go start, run or follow, and then act on current.
 */
package sub4sub.subscribers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as a user meets it: starts the launcher activity that the manifest names, lets the
 * app's own clock run, and opens each screen the app starts, as the system would.
 */
public final class AppRun {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened, in opening order; the last one belongs to current.
     */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Intents the app sent outside itself (store pages, browsers, mail apps, settings). */
    public final List<Intent> outside = new ArrayList<>();
    public Activity current;

    /**
     * A user whose device holds the Google account: starts the app, skips the onboarding slides,
     * signs in with that account and lands on the main screen.
     */
    public static AppRun signedIn(String account) {
        AppRun run = new AppRun();
        // The account is added before start, so it is on the device when sign-in asks. The 1500 ms
        // let the start screen hand over to the onboarding slides, whose skip button is then
        // tapped.
        shadowOf(android.accounts.AccountManager.get(run.app)).addAccount(new android.accounts.Account(account, "com.google"));
        run.start().run(1500);
        run.current.findViewById(R.id.txt_ftu_skip).performClick();
        run.follow();
        return run.signIn(account).run(500);
    }

    public AppRun start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launcher);
    }

    /** Starts the app from a link the user opened (an invite link): the launcher with the link as its data. */
    public AppRun start(android.net.Uri link) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launcher.setData(link));
    }

    /** Advances the main looper's clock by millis, opening every screen started meanwhile. */
    public AppRun run(long millis) {
        // Rounds up to whole 100 ms steps: 250 gives three steps, 300 ms in all, and 0 gives none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
        return this;
    }

    /** Opens the screens started so far; returns the one in front. */
    public Activity follow() {
        // Running posted work first lets pending startActivity calls reach the queue before it is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only explicit intents into this package are opened; implicit ones and other apps'
            // components go to outside. Opening may start more activities, so the loop repeats
            // until the queue is empty.
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else {
                outside.add(next);
            }
        }
        return current;
    }

    /** Plays the device's sign-in screen: taps the Google button and picks the account, or cancels (null). */
    public AppRun signIn(String account) {
        Activity screen = current;
        screen.findViewById(R.id.google_sign_in_button).performClick();
        // Taking the sign-in intent off the queue keeps follow() from trying to open it. The
        // result goes back to the screen captured before the tap.
        Intent signInIntent = shadowOf(app).getNextStartedActivity();
        if (account == null) {
            shadowOf(screen).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(screen).receiveResult(signInIntent, Activity.RESULT_OK,
                    com.google.android.gms.auth.api.signin.internal.m.answer(app, account));
        }
        follow();
        return this;
    }

    @SuppressWarnings("unchecked")
    private AppRun open(Intent intent) {
        try {
            // Needs an explicit component; a class name that does not load becomes an
            // IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            screens.add(controller);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }
}

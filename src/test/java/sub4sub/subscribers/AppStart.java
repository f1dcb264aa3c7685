/*
 * Runs one start of the app from system properties and reports where it ended. AppRun opens the
 * launcher, optionally plays onboarding and sign-in, then alternates real sleeps with looper time.
 * It then prints the front screen's texts, any showing dialog and any outside intents, and draws
 * the screen, with the dialog on top, into a PNG.
 */
package sub4sub.subscribers;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (see README): launches the Application and the launcher activity under
 * Robolectric, lets the app's clock run, then prints the screen it reached and writes
 * target/start-screen.png. With -Dstart.account=EMAIL the device holds that Google account and the
 * run plays the user: it skips the onboarding slides and signs in with that account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // An empty account, the default, means no account on the device and no sign-in.
        // start.seconds defaults to 3, which runs as 3000 ms, or thirty steps.
        String account = System.getProperty("start.account", "");
        long seconds = Long.getLong("start.seconds", 3);
        AppRun run = new AppRun();
        if (!account.isEmpty()) {
            shadowOf(AccountManager.get(run.app)).addAccount(new Account(account, "com.google"));
        }
        run.start().run(seconds * 1000);
        if (!account.isEmpty()) {
            // Each step acts only if its screen is in front, so a run that lands elsewhere skips
            // it.
            if (run.current instanceof LanDauSuDungActivity1) {
                run.current.findViewById(R.id.txt_ftu_skip).performClick();
                run.follow();
            }
            if (run.current instanceof ManHinhDangNhapActivity1) {
                run.signIn(account);
            }
            run.run(seconds * 1000);
        }
        // Twenty passes of 100 ms sleep plus 100 ms of looper time give about two seconds of each.
        for (int i = 0; i < 20; i++) { // real time for the app's background work (YouTube, images)
            Thread.sleep(100);
            run.run(100);
        }
        Activity screen = run.current;
        // The latest dialog may be stale or closed, so it is used only while isShowing() is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("   " + text);
        }
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog:");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("   " + text);
            }
        }
        for (android.content.Intent intent : run.outside) {
            System.out.println("== Opened outside the app: " + intent);
        }
        View root = screen.getWindow().getDecorView();
        // Sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which a view never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Centers the dialog: a 1080-wide screen and a 900-wide dialog shift it by 90.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // FileOutputStream fails when the target directory is missing; the path is relative to the
        // working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Picture: target/start-screen.png");
    }

    /**
     * Walks the tree depth first, skipping any subtree that is not VISIBLE. It adds each non-empty
     * TextView's text, buttons included, to found in layout order, and returns that same list.
     */
    static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}

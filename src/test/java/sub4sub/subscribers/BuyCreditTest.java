/*
 * Drives the buy screen through AppRun and checks it against what the app stored. coinScreen and
 * vipScreen walk from the main screen to the coin or VIP view of BuyCreditActivity. The tests call
 * f.deliverPurchase with a sku and a number, then use read() and uid() to look under
 * verifyPurchaseAndroid or the user's node.
 */
package sub4sub.subscribers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.f;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** Buying coins and VIP on the buy screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyCreditTest {
    /**
     * Every test here and in DatabaseRulesTest signs in with this account.
     */
    static final String USER = "user@example.com";

    /** From the main screen: the earn-coins tab, then its buy button. */
    static AppRun coinScreen(AppRun run) {
        ((ViewGroup) run.current.findViewById(R.id.navigation)).getChildAt(2).performClick();
        // Navigation child 2 is taken as the earn-coins tab, so reordering the bar changes what
        // these helpers open; each 500 ms lets the new view settle.
        run.run(500);
        run.current.findViewById(R.id.buyCredits).performClick();
        run.follow();
        return run.run(500);
    }

    /** From the main screen: the drawer's VIP item. */
    static AppRun vipScreen() {
        // Unlike coinScreen, this signs in by itself, so nothing can be stored before the screen
        // opens.
        AppRun run = AppRun.signedIn(USER);
        ((DrawerLayout) run.current.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        ArrayList<View> rows = new ArrayList<>();
        // Finds the drawer row by its label and taps the first match, so the text must stay "VIP
        // account".
        run.current.findViewById(R.id.nav_view).findViewsWithText(rows, "VIP account", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        run.follow();
        return run.run(500);
    }

    static String text(AppRun run, int id) {
        return ((TextView) run.current.findViewById(id)).getText().toString();
    }

    /**
     * Tests compare the result with null to mean that nothing is stored at that path.
     */
    static Object read(String path) {
        return Repo.get().read(new l(path));
    }

    static String uid() {
        return FirebaseAuth.getInstance().f.X();
    }

    @Test
    public void coinScreenShowsPricesAndCoins() {
        AppRun run = coinScreen(AppRun.signedIn(USER));
        assertEquals(BuyCreditActivity.class, run.current.getClass());
        // The prices are joined with spaces so that one comparison also checks the package order.
        assertEquals("$0.99 $4.99 $9.99 $19.99", text(run, R.id.price_mini_package) + " " + text(run, R.id.price_small_package)
                + " " + text(run, R.id.price_large_package) + " " + text(run, R.id.price_huge_package));
        assertEquals("1000 coins 2500 coins 6000 coins 15000 coins", text(run, R.id.txtCoinBuy1) + " " + text(run, R.id.txtCoinBuy2)
                + " " + text(run, R.id.txtCoinBuy3) + " " + text(run, R.id.txtCoinBuy4));
    }

    @Test
    public void tapIsAnsweredUnpaid() {
        AppRun run = coinScreen(AppRun.signedIn(USER));
        run.current.findViewById(R.id.buy1).performClick();
        run.run(500);
        // A tap alone delivers nothing: the failure toast shows and no verifyPurchaseAndroid node
        // appears.
        assertEquals("Purchase failed.", ShadowToast.getTextOfLatestToast());
        assertNull(read("verifyPurchaseAndroid"));
    }

    @Test
    public void deliveredCoinPurchaseIsRecordedWithItsCoins() {
        AppRun run = coinScreen(AppRun.signedIn(USER));
        f.deliverPurchase("subscribers.largepackage", 1700000000000L);
        run.run(500);
        // The number passed with the sku becomes the record key: 1700000000000 is stored under
        // "1700000000000". That record holds 6000 coins, the large package's amount shown on the
        // coin screen.
        Map<?, ?> records = (Map<?, ?>) read("verifyPurchaseAndroid/" + uid());
        assertEquals("[1700000000000]", records.keySet().toString());
        Map<?, ?> record = (Map<?, ?>) records.get("1700000000000");
        assertEquals(6000L, record.get("coin"));
        assertEquals("subscribers.largepackage", record.get("sku"));
        assertEquals("You bought 6000 coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveredSubscriptionSetsVip() {
        AppRun run = vipScreen();
        // A fresh user's vip starts false, so the later true comes from the delivered
        // subscription.
        assertEquals(false, read("users/" + uid() + "/vip"));
        f.deliverPurchase("subscribers.yearly", 1700000000000L);
        run.run(500);
        assertEquals(true, read("users/" + uid() + "/vip"));
        assertEquals("subscribers.yearly", read("users/" + uid() + "/subscriptionAndroid/sku"));
        assertEquals("Your VIP account is active.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipScreenShowsTheSubscriptions() {
        AppRun run = vipScreen();
        // The same activity serves both views; the VIP path hides the coin layout.
        assertEquals(View.GONE, run.current.findViewById(R.id.buy_coin_layout).getVisibility());
        assertEquals(View.VISIBLE, run.current.findViewById(R.id.vip_account_layout).getVisibility());
        assertEquals("$2.99 $6.99 $19.99", text(run, R.id.price_weekly) + " " + text(run, R.id.price_monthly)
                + " " + text(run, R.id.price_3month));
    }
}

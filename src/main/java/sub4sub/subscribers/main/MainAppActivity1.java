/*
 * Hosts the signed-in main screen. A bottom bar swaps three tagged fragments, and a side drawer
 * opens store pages or signs out. A banner ad and a billing client feed every purchase into
 * handlePurchase. onCreate sets these up in a fixed order and ends with checkAccountSetup, which
 * walks the Play services, account, permission and network checks and may start ChannelInfoTask to
 * save the user's channel id both locally and remotely. The static USubApplication.credentialReady
 * flag is reset on create, set by handlePurchase, and read to hide the banner in the billing
 * callback and in onResume. onActivityResult and the permission result re-enter checkAccountSetup
 * after each user step.
 */
package sub4sub.subscribers.main;

import android.Manifest;
import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import sub4sub.subscribers.EarnCoinFragment;
import sub4sub.subscribers.ManHinhDangNhapActivity1;
import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.Util1.CircleTransform;
import sub4sub.subscribers.Util1.CustomTextView1;
import sub4sub.subscribers.Util1.PrefsUtil;
import sub4sub.subscribers.models.PurchaseRecord;

public class MainAppActivity1 extends androidx.appcompat.app.l
        implements NavigationView.a, CampaignListFragment.FragmentInteractionListener, EarnCoinFragment.OnEarnCoinListener, SubscribeFragment.FragmentListener {
    /**
     * Request codes handled in onActivityResult: the chooser result stores the account name, while
     * a successful authorization or Play services result re-runs checkAccountSetup.
     */
    public static final int REQUEST_GOOGLE_ACCOUNT_CHOOSER = 1000;
    public static final int REQUEST_AUTHORIZATION = 1001;
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    /**
     * Used both for the direct permission request and for the rationale dialog, so either route
     * reports back under the same code.
     */
    private static final int REQUEST_PERMISSIONS = 1003;
    /**
     * Filled by the listener registered in onCreate: the snapshot's c() value, or "0" when a() is
     * false.
     */
    public CustomTextView1 coinView;
    public AdView adView;
    public static final int initialValue = 0;
    public FirebaseAuth firebaseAuth;
    public ProgressDialog progressDialog;
    public TextView emailView;
    public TextView usernameView;
    public ImageView userIconView;
    /**
     * Created once in onCreate before the bottom bar selects an item; showFragment adds them under
     * the tags "one", "two" and "three" respectively.
     */
    public CampaignListFragment campaignListFragment;
    public EarnCoinFragment earnCoinFragment;
    public SubscribeFragment subscribeFragment;
    /**
     * Assigned in onCreate from I(); showFragment fetches it again if it is still null.
     */
    public androidx.fragment.app.y fragmentManager;
    /**
     * Kept in a field so the rating listener inside showRatingDialog can dismiss the same dialog
     * it belongs to.
     */
    public Dialog ratingDialog;
    /**
     * Assigned in onCreate; handlePurchase calls b and c on it for acknowledge and consume, so
     * purchases can only be handled after it is set.
     */
    public com.android.billingclient.api.f billingClient;
    /**
     * Purchase updates from billingClient: only a result whose a_5 is 0 with a non-null list is
     * handled, each purchase going through handlePurchase, and anything else is dropped without
     * notice.
     */
    public com.android.billingclient.api.n purchasesListener = new com.android.billingclient.api.n() {
        @Override
        public void a(com.android.billingclient.api.i billingResult, List<Purchase> purchases) {
            if (billingResult.a_5 == 0) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
            }
        }
    };
    /**
     * One shared instance serves every acknowledge call; its callback is empty, so acknowledge
     * outcomes are never observed.
     */
    public AcknowledgeListener acknowledgeListener = new AcknowledgeListener();

    /**
     * Maps the three bottom bar items to showFragment indexes 1, 2 and 3 and returns false for any
     * other id.
     */
    public BottomNavigationView.b navigationListener =
            new BottomNavigationView.b() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_view: {
                            showFragment(MainAppActivity1.this, 1);
                            return true;
                        }
                        case R.id.navigation_earn_coin: {
                            showFragment(MainAppActivity1.this, 2);
                            return true;
                        }
                        case R.id.navigation_my_campaign: {
                            showFragment(MainAppActivity1.this, 3);
                            return true;
                        }

                    }
                    return false;
                }
            };

    /**
     * Makes one of three tagged fragments current. For the chosen index, an existing fragment
     * under its tag gets k; otherwise its fragment is added to R.id.fragment_container with f
     * under that tag. The other two tags, if present, get j. Each step is its own transaction
     * committed with d(). Example: index 2 with no "two" yet adds subscribeFragment as "two", then
     * "one" and "three" get j if they exist. Any index other than 1 to 3 does nothing.
     */
    public static void showFragment(MainAppActivity1 instance, int index) {
        // Static helper, so it guards against a call arriving before onCreate assigned
        // fragmentManager.
        if (instance.fragmentManager == null) {
            instance.fragmentManager = instance.I();
        }

        switch (index) {
            case 1: {
                if (instance.fragmentManager.D("one") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.k(instance.fragmentManager.D("one"));
                    fragmentTransaction.d();
                } else {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    // First visit for index 1 adds campaignListFragment under "one"; later visits
                    // find it by that tag.
                    fragmentTransaction.f(R.id.fragment_container, instance.campaignListFragment, "one", 1);
                    fragmentTransaction.d();
                }

                if (instance.fragmentManager.D("two") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("two"));
                    fragmentTransaction.d();
                }
                if (instance.fragmentManager.D("three") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("three"));
                    fragmentTransaction.d();
                }
                break;

            }

            case 2: {
                if (instance.fragmentManager.D("two") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.k(instance.fragmentManager.D("two"));
                    fragmentTransaction.d();

                } else {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    // Index 2, reached from the earn coin item, uses subscribeFragment under tag
                    // "two".
                    fragmentTransaction.f(R.id.fragment_container, instance.subscribeFragment, "two", 1);
                    fragmentTransaction.d();
                }
                if (instance.fragmentManager.D("one") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("one"));
                    fragmentTransaction.d();
                }
                if (instance.fragmentManager.D("three") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("three"));
                    fragmentTransaction.d();
                }
                break;
            }

            // Index 3, reached from the my campaign item, uses earnCoinFragment under tag "three";
            // as the last case it needs no break.
            case 3: {
                if (instance.fragmentManager.D("three") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.k(instance.fragmentManager.D("three"));
                    fragmentTransaction.d();
                } else {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.f(R.id.fragment_container, instance.earnCoinFragment, "three", 1);
                    fragmentTransaction.d();
                }
                if (instance.fragmentManager.D("one") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("one"));
                    fragmentTransaction.d();
                }

                if (instance.fragmentManager.D("two") != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(instance.fragmentManager);
                    fragmentTransaction.j(instance.fragmentManager.D("two"));
                    fragmentTransaction.d();
                }
            }
        }
    }

    ;


    @Override
    public void onBackPressed() {
        // If the start drawer view exists and DrawerLayout.n reports true for it, back calls c()
        // on the drawer; otherwise the default back handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        View view = drawer.e(Gravity.START);
        if (view != null && DrawerLayout.n(view)) {
            drawer.c();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("DevLog", "MainActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manhinhchinh1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        coinView = findViewById(R.id.coin);
        this.N(toolbar);
        // Reset on every create; only handlePurchase sets it to true again, and the billing
        // callback and onResume read it to decide whether the banner is hidden.
        USubApplication.credentialReady = false;

        // InitListener ignores the completion callback, so nothing here depends on initialization
        // finishing.
        MobileAds.a(this, new InitListener());

        adView = findViewById(R.id.adView);
        // The banner loads a request built from a fresh builder with no options set.
        com.google.android.gms.ads.e.a builder = new com.google.android.gms.ads.e.a();
        com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e(builder);
        adView.a(adRequest);

        // The fragments must exist before setSelectedItemId below, because that selection can call
        // navigationListener, which hands them to showFragment.
        earnCoinFragment = new EarnCoinFragment();
        campaignListFragment = new CampaignListFragment();
        subscribeFragment = new SubscribeFragment();
        fragmentManager = this.I();
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        // Starts on index 1, the campaign list.
        navigation.setSelectedItemId(R.id.navigation_view);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.c toggle = new androidx.appcompat.app.c(
                this, drawer, toolbar);
        // The toggle is registered directly in the drawer's L list, which is created on first use.
        if (drawer.L == null) drawer.L = new ArrayList();
        drawer.L.add(toggle);

        // Sync the toggle with the current state of the start drawer
        View startDrawer = toggle.b.e(Gravity.START);
        if (startDrawer != null && DrawerLayout.n(startDrawer)) {
            toggle.e(1.0f);
        } else {
            toggle.e(0.0f);
        }
        androidx.appcompat.graphics.drawable.e indicator = toggle.c_3;
        View view = toggle.b.e(Gravity.START);
        // Picks which of the toggle's two ids goes with the indicator: e while n reports true for
        // the start drawer, d otherwise.
        int id = (view != null && DrawerLayout.n(view))
                ? toggle.e
                : toggle.d;
        // The warning is logged at most once per toggle, because f is set right after it.
        if (!toggle.f && !toggle.a_5.a()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a_5.b(indicator, id);

        Context context = getApplicationContext();
        com.android.billingclient.api.n listener = purchasesListener;

        // Both values come from this activity, so these exceptions fire only if
        // getApplicationContext returns null or purchasesListener has been cleared.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        this.billingClient = listener != null
                ? new com.android.billingclient.api.f(context, listener, true)
                : new com.android.billingclient.api.f(true, context);


        // Once g reports back through a, purchases of type "subs" are queried and each one goes
        // through handlePurchase; b is left empty.
        billingClient.g(new com.android.billingclient.api.g() {
            @Override
            public void a(com.android.billingclient.api.i billingResult) {
                billingClient.a("subs", new com.android.billingclient.api.m() {
                    @Override
                    public void a(List purchasesList) {
                        List<Purchase> purchases = purchasesList;
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                        // handlePurchase may have just set credentialReady, so the flag is read
                        // after the loop; the banner is hidden only when subscribeFragment exists
                        // and the ad is currently visible.
                        if (USubApplication.credentialReady) {
                            if (subscribeFragment != null) {
                                View view = adView;
                                if (view != null && view.getVisibility() == View.VISIBLE)
                                    adView.setVisibility(View.GONE);
                            }
                        }

                    }
                });
            }

            @Override
            public void b() {
            }
        });


        firebaseAuth = FirebaseAuth.getInstance();
        // Only the consume callback in handlePurchase dismisses this dialog, and only when it is
        // showing.
        progressDialog = new ProgressDialog(this);

        // Registers a listener through d.h(). Its error branch shows a non-cancelable dialog that
        // finishes the activity when the error's b text equals "Permission denied", and its data
        // branch shows the snapshot value in coinView. A NullPointerException during registration
        // leads to signOut.
        try {
            androidx.appcompat.d.h().c(new com.google.firebase.database.u() {
                @Override
                public void a(com.google.firebase.database.c error) {
                    try {
                        if (error.b.equals("Permission denied")) {
                            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(MainAppActivity1.this)
                                    .setTitle(getString(R.string.app_under_maintain11))
                                    .setMessage(getString(R.string.app_under_maintain_message1))
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void b(com.google.firebase.database.b snapshot) {
                    if (snapshot.a()) {
                        coinView.setText("" + snapshot.c());
                    } else {
                        coinView.setText("0");
                    }
                }
            });
        } catch (NullPointerException e) {
            signOut();
        }

        // With a non-null d.f(), k is called on the "usubLastSigninAt" child with r.a, and d.i().k
        // receives the current credentialReady value; without it the user is signed out.
        if (androidx.appcompat.d.f() != null) {
            androidx.appcompat.d.f().g("usubLastSigninAt").k(com.google.firebase.database.r.a);
            androidx.appcompat.d.i().k(USubApplication.credentialReady);
        } else {
            signOut();
        }


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header is the first child of A.t on the navigation view; the header widgets
        // below are looked up inside it.
        View hView = navigationView.A.t.getChildAt(0);
        usernameView = hView.findViewById(R.id.drawer_header_textview_username);
        emailView = hView.findViewById(R.id.drawer_header_textview_email);
        userIconView = hView.findViewById(R.id.drawer_header_user_icon);
        com.google.firebase.auth.o mUser = FirebaseAuth.getInstance().f;
        // For a signed-in user, the credential's account name is taken from S(), the same value
        // shown in emailView, so checkAccountSetup finds an account already selected; the U()
        // image is loaded and cropped through CircleTransform.
        if (mUser != null) {
            USubApplication.credential.setSelectedAccountName(mUser.S());
            usernameView.setText(mUser.R());
            emailView.setText(mUser.S());


            com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.get();
            Uri uri = mUser.U();
            com.squareup.picasso.RequestCreator requestCreator = picasso.load(uri);
            requestCreator.transform(new CircleTransform());
            requestCreator.into(userIconView, null);
        }

        // Runs last, after the credential may have received an account name above.
        checkAccountSetup();
    }

    /**
     * Splits purchases by the first product id in d(). The four package ids are consumed and
     * credited through verifyPurchase. Every other id is acknowledged when needed, recorded under
     * "subscriptionAndroid" and sets credentialReady.
     */
    public void handlePurchase(Purchase purchase) {
        // Example: purchaseState 4 maps to 2 and the purchase is skipped; any other state, or a
        // missing key that defaults to 1, maps to 1 and is processed.
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            // Grant entitlement to the user.
            // Acknowledge the purchase if it hasn't already been acknowledged.
            String packageName = purchase.d().get(0);
            if (!(packageName.equals("subscribers.hugepackage")
                    || packageName.equals("subscribers.largepackage")
                    || packageName.equals("subscribers.minipackage")
                    || packageName.equals("subscribers.smallpackage"))) {
                // A missing "acknowledged" flag defaults to true, so only purchases that
                // explicitly report false are acknowledged; the token from c() must be present.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String token = purchase.c();
                    if (token == null) throw new IllegalArgumentException("Purchase token must be set");
                    com.android.billingclient.api.a acknowledgeParams = new com.android.billingclient.api.a();
                    acknowledgeParams.a = token;

                    this.billingClient.b(acknowledgeParams, acknowledgeListener);

                }

                com.google.firebase.auth.o mUser = FirebaseAuth.getInstance().f;
                // Set before the user check, so the flag turns true even when no user is signed in
                // and nothing is recorded.
                USubApplication.credentialReady = true;

                if (mUser == null) return;

                com.google.firebase.database.h subscriptions = androidx.appcompat.d.f().g("subscriptionAndroid");
                // Recorded with a coin value of 0L, unlike the package path, which stores the
                // configured coin amount.
                PurchaseRecord purchaseRecord = new PurchaseRecord(mUser.X(), purchase.a(), purchase.d().get(0), purchase.b(), purchase.c(), 0L);
                subscriptions.k(purchaseRecord);

                Log.d("DevLog", "subscription:" + purchase.toString());

                // Pushes the updated flag through d.i().k, the same call onCreate makes with the
                // reset value.
                androidx.appcompat.d.i().k(USubApplication.credentialReady);


            } else {

                // Package purchases are consumed, not acknowledged; a null token stops here with
                // an exception before any billing call.
                String token = purchase.c();
                if (token == null) throw new IllegalArgumentException("Purchase token must be set");
                com.android.billingclient.api.j consumeParams = new com.android.billingclient.api.j();
                consumeParams.a = token;


                // Runs when the consume call completes. On an a_5 of 0 it dismisses progressDialog
                // if showing and reads the coin amount through remoteconfig c.b().c with the key
                // for the product, e.g. "subscribers.smallpackage" reads
                // "usubnew_purchase_small_package". Any other result leaves the purchase
                // uncredited here.
                com.android.billingclient.api.k listener = new com.android.billingclient.api.k() {
                    @Override
                    public void a(@NonNull com.android.billingclient.api.i billingResult) {
                        if (billingResult.a_5 == 0) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            Log.d("DevLog", "consume: " + purchase.d().get(0) + ": " + purchase.a());
                            // Handle the success of the consume operation.
                            if (purchase.d().get(0).equals("subscribers.minipackage")) {
                                verifyPurchase(MainAppActivity1.this, purchase, com.google.firebase.remoteconfig.c.b().c("usubnew_purchase_mini_package"));
                            } else
                            if (purchase.d().get(0).equals("subscribers.smallpackage")){
                                verifyPurchase(MainAppActivity1.this, purchase, com.google.firebase.remoteconfig.c.b().c("usubnew_purchase_small_package"));
                            } else
                            if (purchase.d().get(0).equals("subscribers.largepackage")){
                                verifyPurchase(MainAppActivity1.this, purchase, com.google.firebase.remoteconfig.c.b().c("usubnew_purchase_large_package"));
                            } else
                            if (purchase.d().get(0).equals("subscribers.hugepackage")){
                                verifyPurchase(MainAppActivity1.this, purchase, com.google.firebase.remoteconfig.c.b().c("usubnew_purchase_huge_package"));
                            }


                        }
                    }
                };
                billingClient.c(consumeParams, listener);
            }

        }
    }

    /**
     * Records a credited package purchase under verifyPurchaseAndroid, keyed by the user's X() and
     * then by purchase.b() as text, together with the coin amount, and then shows buy_success1
     * formatted with coin. With no signed-in user nothing is recorded or shown. A repeated call
     * for the same purchase targets the same child.
     */
    public static void verifyPurchase(MainAppActivity1 instance, Purchase purchase, long coin) {
        String purchaseNo = "" + purchase.b();
        // This path starts from d.d(), while the subscription record in handlePurchase starts from
        // d.f().
        com.google.firebase.database.h table = androidx.appcompat.d.d().g("verifyPurchaseAndroid");

        com.google.firebase.auth.o mUser = FirebaseAuth.getInstance().f;

        if (mUser != null) {

            com.google.firebase.database.h histories = table.g(mUser.X()).g(purchaseNo);
            histories
                    .k(new PurchaseRecord(mUser.X(), purchase.a(), purchase.d().get(0), purchase.b(), purchase.c(), coin));

            // String.format receives a long, so buy_success1 must use a specifier that accepts
            // one, such as %d.
            if (instance.getApplicationContext() != null)
                Toast.makeText(instance.getApplicationContext(), String.format(instance.getString(R.string.buy_success1), coin), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Checks the prerequisites in order and stops at the first that needs the user: Play services
     * status, then an account name on the credential, then the network, then the channel id. Each
     * user step comes back through onActivityResult or the permission result, which call this
     * method again, so every branch must be safe to repeat.
     */
    public void checkAccountSetup() {
        // Any non-zero status from e(this) hands off to acquireGooglePlayServices.
        if (com.google.android.gms.common.e.d.e(this) != 0) {
            acquireGooglePlayServices();
        } else if (USubApplication.credential.getSelectedAccountName() == null) {
            if (pub.devrel.easypermissions.c.a(this, Manifest.permission.GET_ACCOUNTS)) {
                com.google.firebase.auth.o mUser = FirebaseAuth.getInstance().f;
                // The signed-in user's S() supplies the account name; the recursive call then
                // reaches the network branch because the name is set, and a null result signs out
                // instead of looping.
                if (mUser != null) {
                    USubApplication.credential.setSelectedAccountName(mUser.S());
                    if (USubApplication.credential.getSelectedAccountName() != null) {
                        checkAccountSetup();
                    } else {
                        signOut();
                    }
                } else {
                    // Without a signed-in user the account chooser opens; its result arrives as
                    // REQUEST_GOOGLE_ACCOUNT_CHOOSER.
                    this.startActivityForResult(
                            USubApplication.credential.newChooseAccountIntent(),
                            REQUEST_GOOGLE_ACCOUNT_CHOOSER);

                }
            } else {
                String[] permissions = {Manifest.permission.GET_ACCOUNTS};
                // When c.a reports true for the array, the request is answered on the spot with
                // every entry marked granted and routed through c.b under REQUEST_PERMISSIONS.
                if (pub.devrel.easypermissions.c.a(this, permissions)) {
                    int[] grantResults = new int[permissions.length];
                    for (int i = 0; i < permissions.length; i++) {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    pub.devrel.easypermissions.c.b(REQUEST_PERMISSIONS, permissions, grantResults, this);
                } else {
                    // Show a rationale if it should be shown for any of the permissions
                    boolean shouldShowRationale = false;
                    // The loop stops testing once one permission qualifies. The POST_NOTIFICATIONS
                    // exclusion applies only when androidx.core.os.a.b() is false, so with only
                    // GET_ACCOUNTS in the array it never matches. The check also needs API level M
                    // or higher.
                    for (String permission : permissions) {
                        if (!shouldShowRationale) {
                            if (!(!androidx.core.os.a.b()
                                    && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission))
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && androidx.core.app.a.c.c(this, permission)) {
                                shouldShowRationale = true;
                            }
                        }
                    }
                    if (shouldShowRationale) {
                        // The rationale dialog takes its buttons, message, request code and
                        // permissions from these bundle keys and is shown under the tag
                        // RationaleDialogFragmentCompat.
                        FragmentManager manager = getFragmentManager();
                        pub.devrel.easypermissions.f rationaleDialog = new pub.devrel.easypermissions.f();
                        Bundle bundle = new Bundle();
                        bundle.putInt("positiveButton", android.R.string.ok);
                        bundle.putInt("negativeButton", android.R.string.cancel);
                        bundle.putString("rationaleMsg", "This app needs to access your Google account (via Contacts).");
                        bundle.putInt("requestCode", REQUEST_PERMISSIONS);
                        bundle.putStringArray("permissions", permissions);
                        rationaleDialog.setArguments(bundle);
                        rationaleDialog.show(manager, "RationaleDialogFragmentCompat");
                    } else {
                        // Without a rationale the system request is made directly; its result
                        // comes back to onRequestPermissionsResult.
                        androidx.core.app.a.d(this, permissions, REQUEST_PERMISSIONS);
                    }
                }
            }
        } else {
            // Offline only shows a toast; nothing retries until this method is called again.
            if (!isDeviceOnline()) {
                Toast.makeText(getApplicationContext(), "No network connection available.", Toast.LENGTH_SHORT).show();
            } else {
                // With the remote flag usubnew_save_quota_enable on, the channel lookup is skipped
                // and only logged.
                if (com.google.firebase.remoteconfig.c.b().a("usubnew_save_quota_enable")) {
                    Log.d("DevLog", "Save Quota enable when get channel info");
                } else {
                    // An empty stored channel_id, as signOut leaves it, triggers a lookup. The
                    // info/channelId child is tried first, and only when its snapshot's a() is
                    // false is a YouTube request started through ChannelInfoTask. A stored id
                    // skips both.
                    if (PrefsUtil.getString("channel_id").equals("")) {
                        androidx.appcompat.d.f().g("info").g("channelId").b(new com.google.firebase.database.u() {
                            @Override
                            public void b(com.google.firebase.database.b dataSnapshot) {
                                if (dataSnapshot.a()) {
                                    String channelId = dataSnapshot.d(String.class);
                                    PrefsUtil.putString("channel_id", channelId);
                                    Log.d("DevLog", "channelId save on firebase: " + channelId);
                                } else {
                                    // No channel id stored yet, fetch it from the YouTube API
                                    new ChannelInfoTask(MainAppActivity1.this, USubApplication.credential).execute();
                                }
                            }

                            // A read error is ignored, which leaves channel_id empty so the next
                            // call tries again.
                            @Override
                            public void a(com.google.firebase.database.c databaseError) {

                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Only the active network counts; a null NetworkInfo is treated as offline.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Opens the installed app in a new task. Otherwise it opens the store listing through the
     * market scheme, and falls back to the web store page when no activity handles that scheme.
     * The fallback start has no catch of its own.
     */
    public void openPackageOrStore(String packageName) {
        PackageManager pm = getPackageManager();
        Intent app = pm.getLaunchIntentForPackage(packageName);
        if (app != null) {
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(app);
        } else {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            app = new Intent(Intent.ACTION_VIEW, uri);
            app.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {

                startActivity(app);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                // A refused or failed Play services dialog only shows a toast; account setup does
                // not resume.
                if (resultCode != RESULT_OK) {
                    Toast.makeText(getApplicationContext(),
                            "This app requires Google Play Services. Please install " +
                                    "Google Play Services on your device and relaunch this app.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    checkAccountSetup();
                }
                break;
            case REQUEST_GOOGLE_ACCOUNT_CHOOSER:
                // The chosen name is stored under accountName in this activity's private
                // preferences and set on the shared credential before the checks run again; a
                // cancelled chooser or missing extras ends here.
                if (resultCode == RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    String accountName =
                            data.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SharedPreferences settings =
                                getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("accountName", accountName);
                        editor.apply();
                        USubApplication.credential.setSelectedAccountName(accountName);
                        checkAccountSetup();
                    }
                }
                break;
            case REQUEST_AUTHORIZATION:
                if (resultCode == RESULT_OK) {
                    // A success re-runs the checks, which can start ChannelInfoTask again if
                    // channel_id is still empty.
                    checkAccountSetup();
                }
                break;
        }
        Log.d("DevLog", "onActivityResult" + "(" + requestCode + "," + resultCode + "," + data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* EasyPermissions handles the request result. */
        pub.devrel.easypermissions.c.b(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows the Google Play Services error dialog when the error can be
     * resolved by the user.
     */

    private void acquireGooglePlayServices() {
        // Status codes 1, 2, 3 and 9 get the d dialog under REQUEST_GOOGLE_PLAY_SERVICES; for any
        // other non-zero code nothing is shown and setup stays where it stopped.
        com.google.android.gms.common.e instance = com.google.android.gms.common.e.d;
        int statusCode = instance.e(this);
        // Error codes the user can resolve
        if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 9) {
            instance.d(this, statusCode, REQUEST_GOOGLE_PLAY_SERVICES, null).show();
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_danggiaapp) {
            openPackageOrStore("safwork.smartstaff");
        } else if (id == R.id.nav_danggiavaxemvideo) {
            openPackageOrStore("com.youwatch.watchyousloths900cc");
        } else if (id == R.id.nav_upnculike555) {
            openPackageOrStore("vn.freecoin.upvoteviewbtfl");
        } else if (id == R.id.nav_findit) {
            openPackageOrStore("com.ffchf.lfderudfjvb");
        } else if (id == R.id.nav_baolevietnammobile) {
            openPackageOrStore("com.mvcforfree.baoleviet.activity");
        } else if (id == R.id.nav_jeestyo) {
            openPackageOrStore("com.iot.smartwristband");
        } else if (id == R.id.nav_dhht) {
            openPackageOrStore("com.example.accountapp");
        } else if (id == R.id.nav_cvuquanly) {
            openPackageOrStore("safwork.smartstaff");
        } else if (id == R.id.nav_danhnhactre) {
            openPackageOrStore("watchyoutubeforkid.vp2pooosdw.cn");
        } else if (id == R.id.nav_app_khac) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        } else if (id == R.id.nav_settings) {

        } else if (id == R.id.nav_signout) {
            signOut();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.c();
        return true;
    }

    /**
     * Signs out of FirebaseAuth through d(). It then rebuilds Google sign-in options from the
     * default set with the app's web client id, calls d() on a client built from them, clears
     * channel_id, opens the login activity and finishes this one.
     */
    public void signOut() {
        firebaseAuth.d();
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        com.google.android.gms.common.internal.o.h(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.t);
        boolean serverAuthRequested = defaultOptions.w;
        boolean forceCodeForRefresh = defaultOptions.x;
        String serverClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        HashMap extensions = GoogleSignInOptions.S(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String webClientId = getString(R.string.default_web_client_id);
        com.google.android.gms.common.internal.o.e(webClientId);
        // Defaults that already carry a different server client id are rejected; a null id is
        // accepted.
        com.google.android.gms.common.internal.o.b(serverClientId == null || serverClientId.equals(webClientId),
                "two different server client ids provided");
        // D is always added, so the scope set is never empty afterwards and E is always added
        // below; F is dropped only when G is also present.
        scopes.add(GoogleSignInOptions.D);
        if (scopes.contains(GoogleSignInOptions.G)) {
            Scope scope = GoogleSignInOptions.F;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.E);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthRequested, forceCodeForRefresh, webClientId, hostedDomain, extensions, logSessionId);
        com.google.android.gms.auth.api.signin.a mGoogleSignInClient = new com.google.android.gms.auth.api.signin.a(this, gso);
        mGoogleSignInClient.d();

        // Clearing channel_id makes the next checkAccountSetup look the channel up again for
        // whichever account signs in.
        PrefsUtil.putString("channel_id", "");
        startActivity(new Intent(getApplication(), ManHinhDangNhapActivity1.class));

        // Finishing after starting the login screen keeps this activity out of the back stack.
        finish();
    }

    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void countTimeDown() {
        // Forwards straight to subscribeFragment, which exists from onCreate on.
        subscribeFragment.startCountdownIfNeeded();
    }

    /**
     * Fetches the signed-in account's channel off the main thread behind a non-cancelable progress
     * dialog. On success it stores the id in channel_id and at info/channelId. Recoverable errors
     * are routed back through the activity's request codes.
     */
    public final class ChannelInfoTask extends AsyncTask<Void, Void, com.google.api.services.youtube.model.Channel> {
        public YouTube youTube = null;
        public Exception lastError = null;
        public ProgressDialog progress;

        /**
         * Builds the YouTube client on the shared credential; checkAccountSetup starts this task
         * only after an account name is selected.
         */
        public ChannelInfoTask(MainAppActivity1 activity, GoogleAccountCredential accountCredential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory factory = JacksonFactory.getDefaultInstance();

            youTube = new YouTube.Builder(transport, factory, accountCredential)
                    .setApplicationName(getString(R.string.ten_ungdung)).build();
            progress = new ProgressDialog(activity);

        }

        @Override
        public com.google.api.services.youtube.model.Channel doInBackground(Void... voids) {
            // Any exception is kept in lastError and the task cancels itself, so onCancelled runs
            // instead of onPostExecute and can inspect the error.
            com.google.api.services.youtube.model.Channel channelInfo = null;
            try {
                channelInfo = fetchChannel();
            } catch (Exception e) {
                lastError = e;
                cancel(true);
            }

            return channelInfo;
        }

        /**
         * Asks for snippet and statistics of the credential's own channels and returns the first
         * item, or null when the response has no items.
         */
        public com.google.api.services.youtube.model.Channel fetchChannel() throws IOException {
            // Map used to store invocation values
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("part", "snippet,statistics");
            parameters.put("mine", "true");

            // Run request
            YouTube.Channels.List channelsRequest = youTube
                    .channels()
                    .list(parameters.get("part").toString());
            if (parameters.containsKey("mine")
                    && parameters.get("mine") != "")
                channelsRequest.setMine((parameters.get("mine") == "true"));

            ChannelListResponse response = channelsRequest.execute();
            List<com.google.api.services.youtube.model.Channel> items = response.getItems();

            Log.d("DevLog", "getDataFrom API: " + response.toString());


            return items != null && !items.isEmpty() ? items.get(0) : null;
        }

        @Override
        public void onPreExecute() {
            // Dismissed by onPostExecute or onCancelled, whichever ends the task.
            progress.setCancelable(false);
            progress.setTitle(getString(R.string.get_channel_info1));
            progress.setMessage(getString(R.string.get_channel_info_message1));
            progress.show();
        }

        @Override
        public void onPostExecute(com.google.api.services.youtube.model.Channel channel) {

            if (progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }

            // A null channel stores nothing, so channel_id stays empty and the lookup repeats on
            // the next check.
            if (channel != null) {
                PrefsUtil.putString("channel_id", channel.getId());
                androidx.appcompat.d.f().g("info").g("channelId").k(channel.getId());
            }

        }

        @Override
        public void onCancelled() {
            if (progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }

            // An availability error shows the Play services dialog for its status code, whose
            // result returns as REQUEST_GOOGLE_PLAY_SERVICES. A recoverable auth error starts its
            // intent as REQUEST_AUTHORIZATION, and success there re-runs checkAccountSetup.
            if (lastError != null) {
                Log.d("DevLog", "getDataFrom API: cancelled " + lastError.toString());
                if (lastError instanceof GooglePlayServicesAvailabilityIOException) {
                    GooglePlayServicesAvailabilityIOException avaIO = (GooglePlayServicesAvailabilityIOException) lastError;
                    MainAppActivity1.this.showGooglePlayServicesAvailabilityErrorDialog(
                            avaIO
                                    .getConnectionStatusCode());
                } else if (lastError instanceof UserRecoverableAuthIOException) {
                    UserRecoverableAuthIOException avaIO = (UserRecoverableAuthIOException) lastError;
                    MainAppActivity1.this.startActivityForResult(
                            avaIO.getIntent(),
                            MainAppActivity1.REQUEST_AUTHORIZATION);
                } else if (lastError instanceof UserRecoverableAuthException) {
                    UserRecoverableAuthIOException avaIO = (UserRecoverableAuthIOException) lastError;
                    MainAppActivity1.this.startActivityForResult(
                            avaIO.getIntent(),
                            MainAppActivity1.REQUEST_AUTHORIZATION);
                }


            }

        }
    }


    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        // Unlike acquireGooglePlayServices, this shows the dialog for whatever status code it is
        // given.
        com.google.android.gms.common.e instance = com.google.android.gms.common.e.d;
        Dialog errorDialog = instance.d(MainAppActivity1.this,
                connectionStatusCode,
                MainAppActivity1.REQUEST_GOOGLE_PLAY_SERVICES, null);
        errorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Banner visibility follows credentialReady on every resume; an exception here is only
            // printed.
            if (USubApplication.credentialReady) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // nextInt(99) yields 0 to 98, and taking it modulo 8 gives 0 to 7. Case 0 comes from 13 of
        // the 99 values (0, 8, ... 96) and case 3 from 12 (3, 11, ... 91), so each prompt appears
        // on roughly one resume in eight.
        int randomNumber = new Random().nextInt(99);
        int i = randomNumber % 8;

        Log.d("DevLog", "case: " + i);

        // Once is_rate is true in the default preferences, case 0 never shows the rating dialog.
        boolean rated = PreferenceManager.getDefaultSharedPreferences(USubApplication.appContext).getBoolean("is_rate", false);
        switch (i) {
            case 0: {
                if (!rated) {
                    showRatingDialog();
                }
                break;
            }
            case 3: {
                // Offers the other app whenever this package differs from the remote
                // usubnew_local_package_app value; Cancel uses CloseDialogListener and Install
                // uses InstallPackageListener.
                if (!getPackageName().equals(com.google.firebase.remoteconfig.c.b().d("usubnew_local_package_app"))) {
                    new AlertDialog.Builder(MainAppActivity1.this)
                            .setTitle(getString(R.string.app_name_long1))
                            .setMessage(getString(R.string.usub_local_app1))
                            .setNegativeButton(getString(R.string.cancel_1), new CloseDialogListener())
                            .setPositiveButton(getString(R.string.install1), new InstallPackageListener(this))
                            .create()
                            .show();
                }
                break;
            }
            default: {

            }
        }
    }


    /**
     * Builds and shows the rating dialog; any failure while building it is only printed.
     */
    public void showRatingDialog() {
        try {
            ratingDialog = new Dialog(MainAppActivity1.this);
            ratingDialog.setContentView(R.layout.dialog_danggia_layout1);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Attributes are copied before show and applied after it, giving full width and
            // wrapped height, and the window background is then set transparent.
            layoutParams.copyFrom(ratingDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ratingDialog.show();
            ratingDialog.getWindow().setAttributes(layoutParams);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RatingBar ratingBar = ratingDialog.findViewById(R.id.rating_bar);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // Example: 5 stars exceeds 4.5 and opens this app's store listing, with the
                    // web page as fallback; 4.5 stars or fewer only shows a thank-you toast.
                    if (v > 4.5) {

                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        try {
                            startActivity(goToMarket);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.thank_for_rating1), Toast.LENGTH_SHORT).show();
                    }
                    // Either way is_rate is set and the dialog dismissed, so any rating counts as
                    // answered.
                    PrefsUtil.putBoolean("is_rate", true);
                    ratingDialog.dismiss();
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }
}

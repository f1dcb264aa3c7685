/*
 * Lets the user buy coin packages or VIP subscriptions through billingClient and records finished
 * purchases in Firebase. onCreate binds the views and builds billingClient around
 * purchasesUpdatedListener. It starts setup with a BillingSetupListener and picks the coin or VIP
 * layout from the "buy_type" extra. A card tap in onClick shows the progress dialog and passes the
 * matching SkuDetails from skuDetailsList to billingClient.e. Results reach handlePurchase: coin
 * packages are consumed and then credited through recordPurchase with a Remote Config amount,
 * while subscriptions are acknowledged when needed and written under "subscriptionAndroid".
 */
package sub4sub.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sub4sub.subscribers.Util1.CustomTextView1;
import sub4sub.subscribers.Util1.ElapsedClock;
import sub4sub.subscribers.models.PurchaseRecord;

public class BuyCreditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the value listener registered in onCreate, so it follows every later change to the
     * stored balance while that listener stays attached.
     */
    public CustomTextView1 coinBalanceText;
    public TextView titleText;

    public TextView weeklyDescription, monthlyDescription, threeMonthDescription;

    public ImageView backButton;

    public CardView buyMiniCard, buySmallCard, buyLargeCard, buyHugeCard;
    public CardView buyMessageCard;
    public CardView vipMonthlyCard, vipThreeMonthlyCard, vipYearlyCard;
    public CardView removeAdsCard;

    public TextView priceMiniPackage, priceSmallPackage, priceLargePackage, priceHugePackage;
    public TextView priceWeekly, priceMonthly, priceThreeMonth;

    public TextView coinBuyText1, coinBuyText2, coinBuyText3, coinBuyText4;
    public TextView buyMessageText;
    public LinearLayout coinLayout, vipLayout;

    /**
     * Read once in onCreate. recordPurchase dereferences it, so a signed-in user is a precondition
     * for crediting coins.
     */
    public FirebaseUser currentUser;

    public com.android.billingclient.api.f billingClient;

    /**
     * Raw list expected to hold only SkuDetails, because findSkuDetails casts every element.
     * onCreate replaces it with an empty list before billing setup starts.
     */
    public ArrayList skuDetailsList;

    /**
     * Copied from the "buy_type" intent extra. The value 1 selects the VIP layout; any other
     * value, including the default 0, selects the coin layout.
     */
    public int buyType = 0;

    /**
     * Shown on each card tap and closed only through dismissProgress, either after a successful
     * purchase result or two seconds after onResume.
     */
    public ProgressDialog progressDialog;

    /**
     * Writes a PurchaseRecord at "verifyPurchaseAndroid" / currentUser.X() / purchase.b(), so
     * writing the same purchase number again replaces the earlier entry instead of adding a second
     * one. It then shows BuySuccessToast with the credited amount.
     */
    public static void recordPurchase(BuyCreditActivity activity, Purchase purchase, long amount) {
        com.google.firebase.database.h verifyPurchase =
                androidx.appcompat.d.d().g("verifyPurchaseAndroid");

        // Converted to a String so it can serve as the child key.
        String purchaseNo = "" + purchase.b();
        verifyPurchase.g(activity.currentUser.X())
                .g(purchaseNo).k(new PurchaseRecord(activity.currentUser.X(), purchase.a(), purchase.d().get(0), purchase.b(), purchase.c(), amount));

        // runOnUiThread lets this be reached from a callback that is off the main thread; when
        // already on the main thread, the Runnable runs at once.
        activity.runOnUiThread(new BuySuccessToast(activity, amount));
    }

    /**
     * Scans linearly, comparing each entry's a() to skuId, and returns the first match. It returns
     * null when the list is null, empty or has no match, and onClick then starts nothing.
     */
    public final SkuDetails findSkuDetails(String skuId) {
        if (skuDetailsList == null || skuDetailsList.size() == 0)
            return null;
        SkuDetails skuDetails;
        for (int j = 0; j < skuDetailsList.size(); j++) {
            skuDetails = (SkuDetails) skuDetailsList.get(j);

            if (skuDetails.a().equals(skuId))
                return skuDetails;
        }
        return null;
    }

    /**
     * Acts only when a_5 is 0 and purchases is non-null. Every other result is dropped here
     * without dismissing the dialog, which then waits for the onResume timer.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.a_5 == 0 && purchases != null)
                for (Purchase purchase : purchases)
                    handlePurchase(purchase);
        }
    };

    /**
     * Example: a purchaseState of 4 maps to 2, and no case handles 2, so a pending purchase is
     * neither consumed nor acknowledged. A missing field defaults to 1 and is treated as
     * purchased.
     */
    public final void handlePurchase(Purchase purchase) {
        // State 4 is pending; every other state counts as purchased
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

        switch (purchaseState) {
            case 1:

                String sku = purchase.d().get(0);
                // These four SKUs are the only ones credited with coins. Every other SKU,
                // including the three VIP ones, takes the acknowledge path below.
                boolean isCoin = sku.equals("subscribers.hugepackage") || sku.equals("subscribers.largepackage") || sku.equals("subscribers.minipackage") || sku.equals("subscribers.smallpackage");

                // Coin packages are consumed; anything else is a subscription that gets acknowledged
                if (!isCoin) {

                    dismissProgress();

                    // Defaults to true when the field is absent, so such a purchase is not
                    // acknowledged again.
                    boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        String purchaseToken = purchase.c();
                        if (purchaseToken == null) {
                            // Thrown inside the purchase callback and not caught anywhere in this
                            // class.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                        acknowledgePurchaseParams.a = purchaseToken;
                        // The result goes to acknowledgeListener, which ignores it, so a failed
                        // acknowledgement is not retried here.
                        this.billingClient.b(acknowledgePurchaseParams, acknowledgeListener);
                    }

                    // Shown whether or not an acknowledgement was needed, and without waiting for
                    // its result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.update_vip_account_success1), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Reads the user fresh instead of using currentUser. When it is null the
                    // record is skipped, but credentialReady is still set to true.
                    FirebaseUser user = FirebaseAuth.getInstance().f;
                    USubApplication.credentialReady = true;
                    if (user != null) {
                        // Unlike recordPurchase, this calls k directly on the reference with no
                        // per-user or per-purchase child, and it passes an amount of 0.
                        androidx.appcompat.d.f().g("subscriptionAndroid")
                                .k(new PurchaseRecord(user.X(), purchase.a(), purchase.d().get(0), purchase.b(), purchase.c(), 0L));
                    }

                    Log.d("Binh", "subscription:" + purchase.toString());

                    // Passes the flag that was just set to true.
                    androidx.appcompat.d.i().k(USubApplication.credentialReady);
                } else {

                    // Coin path: the purchase is consumed first, and credit is given only from the
                    // success callback.
                    String purchaseToken = purchase.c();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams consumeParams = new ConsumeParams();
                    consumeParams.a = purchaseToken;
                    ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                        @Override
                        public final void a(BillingResult billingResult) {
                            // On a nonzero a_5 nothing is credited and the dialog stays open until
                            // the onResume timer closes it.
                            if (billingResult.a_5 == 0) {
                                dismissProgress();

                                Log.d("Binh", "consume: " + purchase.d().get(0) + ": " + purchase.a());

                                // Each SKU reads its own Remote Config key. For example,
                                // "subscribers.smallpackage" credits
                                // getLong("usubnew_purchase_small_package"). onCreate labels the
                                // cards with the same keys, so the shown and credited amounts
                                // match as long as the config does not change in between.
                                if (purchase.d().get(0).equals("subscribers.minipackage")) {
                                    recordPurchase(BuyCreditActivity.this, purchase, FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_mini_package"));
                                } else if (purchase.d().get(0).equals("subscribers.smallpackage")) {
                                    recordPurchase(BuyCreditActivity.this, purchase, FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_small_package"));
                                } else if (purchase.d().get(0).equals("subscribers.largepackage")) {
                                    recordPurchase(BuyCreditActivity.this, purchase, FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_large_package"));
                                } else if (purchase.d().get(0).equals("subscribers.hugepackage")) {
                                    recordPurchase(BuyCreditActivity.this, purchase, FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_huge_package"));
                                }

                            }
                        }
                    };

                    // Because recordPurchase runs only inside this listener, a consume that fails
                    // credits no coins.
                    billingClient.c(consumeParams, consumeResponseListener);
                }
                break;
        }
    }

    /**
     * Receives acknowledgement results from handlePurchase and discards them.
     */
    public BillingNoOpListener acknowledgeListener = new BillingNoOpListener();

    /**
     * The null and isShowing checks make repeated calls from callbacks and the onResume timer do
     * nothing once the dialog is already closed.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Every case follows one pattern: find the SkuDetails for the tapped card, build
     * BillingFlowParams, and pass them to billingClient.e. Exceptions are printed and swallowed.
     */
    @Override
    public void onClick(View v) {

        // Shown before the switch, so it also appears when no SKU is found or the launch fails. In
        // those cases only dismissProgress closes it.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        BillingFlowParams.Builder builder;

        switch (v.getId()) {
            case R.id.buy1: {
                try {

                    SkuDetails skuDetails = findSkuDetails("subscribers.minipackage");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        // A nonzero a_5 from the call shows buy_failed1 and leaves the dialog
                        // open.
                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.buy2: {
                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.smallpackage");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.buy3: {
                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.largepackage");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.buy4: {

                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.hugepackage");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // The VIP SKU ids are not among the coin ids in handlePurchase, so their results take
            // the acknowledge path.
            case R.id.vip_account_monthly: {
                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.monthly");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.vip_account_three_monthly: {
                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.threemonths");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.vip_account_yearly: {
                try {
                    SkuDetails skuDetails = findSkuDetails("subscribers.yearly");
                    if (skuDetails != null) {
                        builder = new BillingFlowParams.Builder();
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams purchaseIntent = builder.build();

                        if (billingClient.e(this, purchaseIntent).a_5 != 0)
                            Toast.makeText(getApplicationContext(), getString(R.string.buy_failed1), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muahang1);


        coinBalanceText = findViewById(R.id.coin);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.backButton = findViewById(R.id.toolbar_back);
        this.titleText = findViewById(R.id.text_title);
        setSupportActionBar(toolbar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.coinLayout = findViewById(R.id.buy_coin_layout);
        this.vipLayout = findViewById(R.id.vip_account_layout);

        this.buyMiniCard = findViewById(R.id.buy1);
        this.buySmallCard = findViewById(R.id.buy2);
        this.buyLargeCard = findViewById(R.id.buy3);
        this.buyHugeCard = findViewById(R.id.buy4);

        this.vipMonthlyCard = findViewById(R.id.vip_account_monthly);
        this.vipThreeMonthlyCard = findViewById(R.id.vip_account_three_monthly);
        this.vipYearlyCard = findViewById(R.id.vip_account_yearly);

        this.removeAdsCard = findViewById(R.id.remove_ads_only);

        this.buyMessageCard = findViewById(R.id.buy_message_layout);

        this.priceMiniPackage = findViewById(R.id.price_mini_package);
        this.priceSmallPackage = findViewById(R.id.price_small_package);
        this.priceLargePackage = findViewById(R.id.price_large_package);
        this.priceHugePackage = findViewById(R.id.price_huge_package);

        this.priceWeekly = findViewById(R.id.price_weekly);
        this.priceMonthly = findViewById(R.id.price_monthly);
        this.priceThreeMonth = findViewById(R.id.price_3month);

        this.weeklyDescription = findViewById(R.id.weekly_description);
        this.monthlyDescription = findViewById(R.id.monthly_description);
        this.threeMonthDescription = findViewById(R.id.three_month_description);


        Button btnGooglePlaySubscription = findViewById(R.id.btn_google_play_subscription);
        btnGooglePlaySubscription.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("binh", "Viewing subscriptions on the Google Play Store");
                Intent openPlayStoreSubscriptions = new Intent(Intent.ACTION_VIEW);
                openPlayStoreSubscriptions.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                startActivity(openPlayStoreSubscriptions);
            }
        });

        // If snapshot.a() is false the balance text keeps its layout value.
        androidx.appcompat.d.h().c(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.a()) {
                    try {
                        // The cast only succeeds for a Long. Any other boxed type, such as a
                        // Double, throws ClassCastException, which is caught below.
                        long balance = (long) snapshot.c();
                        coinBalanceText.setText(String.valueOf(balance));
                    } catch (ClassCastException e) {
                        // Close the screen if the balance is not a number
                        finish();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                //ignored
            }
        });

        this.progressDialog = new ProgressDialog(this);
        this.buyType = getIntent().getIntExtra("buy_type", 0);
        // Read once here, so a user who signs in while this screen is open is not picked up by
        // recordPurchase.
        this.currentUser = FirebaseAuth.getInstance().f;

        Context applicationContext = getApplicationContext();
        PurchasesUpdatedListener purchasesUpdatedListener = this.purchasesUpdatedListener;

        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates.");
        } else {

            if (purchasesUpdatedListener != null) {
                billingClient = new com.android.billingclient.api.f(applicationContext, purchasesUpdatedListener, true);
            } else {
                billingClient = new com.android.billingclient.api.f(true, applicationContext);
            }
        }

        this.skuDetailsList = new ArrayList<>();

        billingClient.g(new BillingSetupListener(this));

        if (buyType == 1) {
            titleText.setText(getString(R.string.vip_account1));
            coinLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(getString(R.string.buy_coin1));
            coinLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }

        buyMiniCard.setOnClickListener(this);
        buySmallCard.setOnClickListener(this);
        buyLargeCard.setOnClickListener(this);
        buyHugeCard.setOnClickListener(this);

        vipMonthlyCard.setOnClickListener(this);
        vipThreeMonthlyCard.setOnClickListener(this);
        vipYearlyCard.setOnClickListener(this);
        removeAdsCard.setOnClickListener(this);

        this.coinBuyText1 = findViewById(R.id.txtCoinBuy1);
        this.coinBuyText2 = findViewById(R.id.txtCoinBuy2);
        this.coinBuyText3 = findViewById(R.id.txtCoinBuy3);
        this.coinBuyText4 = findViewById(R.id.txtCoinBuy4);
        this.buyMessageText = findViewById(R.id.txt_buy_message);

        // Each label uses the same Remote Config key that handlePurchase reads when crediting that
        // package.
        coinBuyText1.setText(String.format(this.getString(R.string.buy_credit_coin1), FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_mini_package")));
        coinBuyText2.setText(String.format(this.getString(R.string.buy_credit_coin1), FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_small_package")));
        coinBuyText3.setText(String.format(this.getString(R.string.buy_credit_coin1), FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_large_package")));
        coinBuyText4.setText(String.format(this.getString(R.string.buy_credit_coin1), FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_huge_package")));

        // The ElapsedClock date is formatted as MM/dd/yyyy in the default locale and inserted into
        // the bonus message.
        Date date = ElapsedClock.instance.getDate();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");


        String displayTime = formatter.format(date);

        // Bonus relative to a base of 1000 coins in the mini package. For example, 1200 gives 100
        // * 200 / 1000 = 20. A value of 1000 or less gives 0 or less and hides the card. Integer
        // division truncates, so 1005 gives 0 and also hides it.
        long bonusPercent = ((100L * (FirebaseRemoteConfig.getInstance().getLong("usubnew_purchase_mini_package") - 1000L)) / 1000L);

        if (bonusPercent <= 0L) {
            buyMessageCard.setVisibility(View.GONE);
        } else {
            buyMessageCard.setVisibility(View.VISIBLE);
            buyMessageText.setText(String.format(
                    getString(R.string.buy_coin_message1),
                    bonusPercent,
                    displayTime
            ));
        }

    }

    @Override
    public final void onResume() {
        // Closes the dialog two seconds after every resume, covering cases where no result
        // callback dismisses it. Handler() binds to the main thread's looper, since onResume runs
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, 2000);

        super.onResume();
    }

    /**
     * a() has an empty body, so acknowledgement results are neither logged nor acted on.
     */
    public static final class BillingNoOpListener implements AcknowledgePurchaseResponseListener {
        @Override
        public final void a() {

        }
    }

}

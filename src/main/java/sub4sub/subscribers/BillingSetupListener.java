/*
 * Queries the billing client for existing purchases and for product details whenever a() is
 * called, choosing subscriptions or one-time packages from the activity's buyType. Every returned
 * Purchase goes to BuyCreditActivity.handlePurchase. Every returned SkuDetails is appended to the
 * activity's skuDetailsList, and its price is posted to a matching view through one of the small
 * Runnable updater classes. The inner listeners and the updaters share state only through the
 * activity reference held here.
 */
package sub4sub.subscribers;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BillingSetupListener implements com.android.billingclient.api.g {
    /**
     * The only state of this listener; the inner listeners and the updaters read every view and
     * list through it.
     */
    public final BuyCreditActivity activity;

    public BillingSetupListener(BuyCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.android.billingclient.api.i billingResult) {
        int responseCode = billingResult.a_5;
        // Either of these two response codes shows the billing-not-supported toast, but the method
        // still issues both queries below; the try keeps a failing toast from stopping them.
        if (responseCode == -2 || responseCode == 3) {
            try {
                Toast.makeText(this.activity, "Google PlayStore do not support billing", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // buyType 1 selects the subscription IDs; any other value, such as 0, falls through to the
        // four one-time packages.
        if (this.activity.buyType == 1) {
            // The callback registered with "subs" hands each Purchase in its list to
            // handlePurchase in list order; an empty list does nothing.
            activity.billingClient.a("subs", new com.android.billingclient.api.m() {
                public final void a(List list) {
                    Iterator purchaseIter = list.iterator();

                    while (purchaseIter.hasNext()) {
                        Purchase purchase = (Purchase) purchaseIter.next();
                        BillingSetupListener.this.activity.handlePurchase(purchase);
                    }
                }
            });

            // These are the same strings SubsSkuDetailsListener matches on, so adding or renaming
            // an ID needs a matching branch there.
            ArrayList skuList = new ArrayList();
            skuList.add("subscribers.monthly");
            skuList.add("subscribers.threemonths");
            skuList.add("subscribers.yearly");
            com.android.billingclient.api.o.a params = new com.android.billingclient.api.o.a();
            params.b = new ArrayList(skuList);
            // The type string must agree with the ID list and with the purchase query above:
            // "subs" here, "inapp" in the other branch.
            params.a = "subs";
            activity.billingClient.f(params.a(), new SubsSkuDetailsListener());
        } else {
            activity.billingClient.a("inapp", new com.android.billingclient.api.m() {
                public final void a(List list) {
                    Iterator purchaseIter = list.iterator();

                    while (purchaseIter.hasNext()) {
                        Purchase purchase = (Purchase) purchaseIter.next();
                        activity.handlePurchase(purchase);
                    }
                }
            });

            // Each of these four IDs is matched in InAppSkuDetailsListener; an ID with no branch
            // there is stored but shows no price.
            ArrayList skuList = new ArrayList();
            skuList.add("subscribers.minipackage");
            skuList.add("subscribers.smallpackage");
            skuList.add("subscribers.largepackage");
            skuList.add("subscribers.hugepackage");

            com.android.billingclient.api.o.a params = new com.android.billingclient.api.o.a();
            params.b = new ArrayList(skuList);
            params.a = "inapp";
            activity.billingClient.f(params.a(), new InAppSkuDetailsListener());
        }
    }

    @Override
    public final void b() {
        // Gives billingClient.g a fresh listener for the same activity; nothing else carries over
        // because the activity is the only field.
        this.activity.billingClient.g(new BillingSetupListener(this.activity));
    }

    // Shows the subscription prices; the price updaters reach the activity through outer
    final class SubsSkuDetailsListener implements com.android.billingclient.api.p {
        public final BillingSetupListener outer = BillingSetupListener.this;

        public final void a(ArrayList detailsList) {
            try {
                // requireNonNull turns a null list into an exception that is caught below, so a
                // null delivery only logs a stack trace. An exception partway through the loop
                // also skips the remaining entries, while those already stored and posted stay.
                for (int i = 0; i < Objects.requireNonNull(detailsList).size(); i++) {
                    SkuDetails skuDetails = (SkuDetails) detailsList.get(i);
                    // Every returned entry is appended, whether or not it matches an ID; this
                    // class never removes entries from the shared list.
                    activity.skuDetailsList.add(skuDetails);
                    String price = skuDetails.b.optString("price");
                    // The mapping is fixed: monthly fills priceWeekly and weeklyDescription,
                    // threemonths fills priceMonthly and monthlyDescription, and yearly fills
                    // priceThreeMonth and threeMonthDescription. The updater classes write to
                    // these same views.
                    if (skuDetails.a().equals("subscribers.monthly")) {
                        // Changes are posted to each view rather than set here, so setText runs on
                        // the UI thread that owns the view.
                        activity.priceWeekly.post(new MonthlyPriceUpdater(this, price));
                        activity.weeklyDescription.post(new WeeklyDescriptionUpdater(this, price));
                    } else if (skuDetails.a().equals("subscribers.threemonths")) {
                        activity.priceMonthly.post(new ThreeMonthPriceUpdater(this, price));
                        activity.monthlyDescription.post(new MonthlyDescriptionUpdater(this, price));
                    } else if (skuDetails.a().equals("subscribers.yearly")) {
                        activity.priceThreeMonth.post(new YearlyPriceUpdater(this, price));
                        activity.threeMonthDescription.post(new YearlyDescriptionUpdater(this, price));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Shows the one-time package prices; the price updaters reach the activity through outer
    final class InAppSkuDetailsListener implements com.android.billingclient.api.p {
        public final BillingSetupListener outer = BillingSetupListener.this;

        public final void a(ArrayList detailsList) {
            try {
                for (int i = 0; i < Objects.requireNonNull(detailsList).size(); i++) {
                    SkuDetails skuDetails = (SkuDetails) detailsList.get(i);
                    activity.skuDetailsList.add(skuDetails);
                    String price = skuDetails.b.optString("price");
                    if (skuDetails.a().equals("subscribers.minipackage")) {
                        activity.priceMiniPackage.post(new MiniPriceUpdater(this, price));
                    } else if (skuDetails.a().equals("subscribers.smallpackage")) {
                        activity.priceSmallPackage.post(new SmallPriceUpdater(this, price));
                    } else if (skuDetails.a().equals("subscribers.largepackage")) {
                        activity.priceLargePackage.post(new LargePriceUpdater(this, price));
                    } else if (skuDetails.a().equals("subscribers.hugepackage")) {
                        activity.priceHugePackage.post(new HugePriceUpdater(this, price));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Triggered once the balance snapshot requested by CreateCampaignClickListener arrives. The price
 * is 90 per subscriber when USubApplication.credentialReady is set and 100 otherwise, and a short
 * balance sends the user to BuyCreditActivity. If the balance is enough, it stores a
 * SubscriptionOrder under a fresh key. The completion callback then records the new path under
 * subCampaigns, charges the same price, reports success and finishes the activity, first trying a
 * rewarded ad when credentialReady is false.
 */
package sub4sub.subscribers.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.o;
import com.google.firebase.database.b;
import com.google.firebase.database.c;
import com.google.firebase.database.h;
import com.google.firebase.database.u;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import sub4sub.subscribers.BuyCreditActivity;
import sub4sub.subscribers.R;
import sub4sub.subscribers.USubApplication;
import sub4sub.subscribers.models.SubscriptionOrder;

// Reads the user's balance and creates the campaign when it covers the cost
public final class CreateCampaignListener implements u {
    public final TaoChienDichActivity1 activity;
    /**
     * The number of subscribers requested; both the cost check and the charge multiply it.
     */
    public final int subscriberCount;
    public final h reference;
    public final o user;
    /**
     * Receives the new campaign's path after a successful write.
     */
    public final h subCampaignsRef;

    public CreateCampaignListener(TaoChienDichActivity1 activity, int subscriberCount, h reference, o user, h subCampaignsRef) {
        this.activity = activity;
        this.subscriberCount = subscriberCount;
        this.reference = reference;
        this.user = user;
        this.subCampaignsRef = subCampaignsRef;
    }

    @Override
    public void a(c databaseError) {
        // A cancelled read shows a toast and closes the progress dialog, leaving the activity
        // open.
        Toast.makeText(activity.getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
        activity.dismissProgressDialog();
    }
    @Override
    public void b(b dataSnapshot) {
        // The value must be a Long: null throws NullPointerException and any other type throws
        // ClassCastException.
        long balance = (long) dataSnapshot.c();

        // A negative balance, or fewer than 10 subscribers below, ends the handler without a
        // message.
        if(balance < 0) return;

        if(subscriberCount < 10) return;

        if(USubApplication.credentialReady) {
            // Example: 20 subscribers cost 20 × 90 = 1800, so a balance of 1500 sends the user to
            // buy credit.
            if (subscriberCount * 90 > balance) {
                activity.dismissProgressDialog();
                Toast.makeText(activity.getApplicationContext(), "Not enough coin to create campaign", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, BuyCreditActivity.class);
                intent.putExtra("buy_type", 0);
                activity.startActivity(intent);
                return;
            }
        }
        else {
            // The same check at 100 per subscriber: 20 subscribers need 2000.
            if (subscriberCount * 100 > balance) {
                activity.dismissProgressDialog();
                Toast.makeText(activity.getApplicationContext(), "Not enough coin to create campaign", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, BuyCreditActivity.class);
                intent.putExtra("buy_type", 0);
                activity.startActivity(intent);
                return;
            }
        }


        //generate a unique ID
        String key = reference.i().h();
        // A null or empty key ends the handler here.
        if (key == null || key.length() == 0)
            return;

        // The order carries the new key, the user's X() value, the activity's channel and video
        // fields and the requested count.
        SubscriptionOrder order = new SubscriptionOrder(key,
                user.X(),
                activity.channelId,
                activity.channelName,
                activity.channelImg,
                activity.videoId,
                subscriberCount,
                com.google.firebase.database.r.a,
                com.google.firebase.database.r.a,
                -1);


        // The order goes under the child named by the new key, so its path ends in that key.
        h newRef = reference.g(key);

        com.google.firebase.database.h.a onFinished = new com.google.firebase.database.h.a() {
            @Override
            public void a(c databaseError, h databaseReference) {
                // On a failed write nothing is charged and the activity stays open.
                if (databaseError != null) {
                    Toast.makeText(activity.getApplicationContext(), "Error create new campaign: ", Toast.LENGTH_SHORT).show();
                    activity.dismissProgressDialog();
                } else {
                    // record the new campaign path under subCampaigns
                    subCampaignsRef.i().k(databaseReference.h());

                    // update credit
                    if(USubApplication.credentialReady) {
                        // The charge matches the earlier check: 20 subscribers give -1800 here, or
                        // -2000 in the other branch.
                        androidx.appcompat.d.h().k(com.google.firebase.database.r.a(subscriberCount * -90));
                    }
                    else {
                        androidx.appcompat.d.h().k(com.google.firebase.database.r.a(subscriberCount * -100));
                    }

                    activity.dismissProgressDialog();
                    Toast.makeText(activity.getApplicationContext(), activity.getText(R.string.create_campaign_success_1), Toast.LENGTH_SHORT).show();
                    // RESULT_OK is set before finish so the calling screen can see the campaign
                    // was created.
                    activity.setResult(Activity.RESULT_OK);
                    // Without credentialReady an ad is tried first: the loaded rewardedAd if there
                    // is one, else a Unity ad if rewardReady is set, else a Unity load if UnityAds
                    // is initialized.
                    if(!USubApplication.credentialReady) {
                        TaoChienDichActivity1 activity = CreateCampaignListener.this.activity;
                        if(!USubApplication.credentialReady) {
                            if (activity.rewardedAd != null) {
                                activity.rewardedAd.c(activity, activity);
                            }
                            else {
                                Log.d("Dev", "show unity ads");
                                if (activity.rewardReady) {
                                    UnityAds.show(activity, activity.rewardPlacementId, new UnityAdsShowOptions(), activity.showListener);
                                } else {
                                    if (UnityAds.isInitialized()) {
                                        // This branch only requests an ad; the activity finishes
                                        // right after.
                                        UnityAds.load(activity.rewardPlacementId, activity.loadListener);
                                    }
                                }
                            }
                        }
                    }
                    // Reached on every successful write, whether or not an ad was started.
                    activity.finish();
                }
            }
        };

        // write the campaign data at the new key
        newRef.l(order, androidx.appcompat.d.p(newRef.b_3, null), onFinished);
    }
}

/*
 * Feeds activity.rewardedAd. k stores the object it receives, cast to rewardedinterstitial.a,
 * while j logs the error and sets the field to null. CreateCampaignListener checks that field
 * after a successful campaign and falls back to Unity ads when it is null.
 */
package sub4sub.subscribers.main;

import android.util.Log;

import com.google.android.gms.ads.j;
import com.google.android.gms.ads.rewardedinterstitial.b;

public final class RewardedAdLoadCallback extends b {
    public final TaoChienDichActivity1 activity;

    public RewardedAdLoadCallback(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void j(j loadAdError) {
        // Handle the error.
        Log.d("dev", loadAdError.toString());
        // A null field makes CreateCampaignListener use Unity ads instead.
        activity.rewardedAd = null;
    }

    @Override
    public void k(Object o) {
        com.google.android.gms.ads.rewardedinterstitial.a rewardedAd = (com.google.android.gms.ads.rewardedinterstitial.a) o;
        Log.d("dev", "Ad was loaded.");
        activity.rewardedAd = rewardedAd;
    }
}

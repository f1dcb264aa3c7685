/*
 * Handles Unity Ads show callbacks for TaoChienDichActivity1. After a failed show and after a
 * finished show, it requests the next ad for the same placement through the activity's shared
 * loadListener, so a fresh ad starts loading right away. Only a COMPLETED show grants the video
 * reward; start and click are just logged.
 */
package sub4sub.subscribers.main;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class AdShowListener implements IUnityAdsShowListener {
    public final TaoChienDichActivity1 activity;

    public AdShowListener(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        UnityAds.load(placementId, this.activity.loadListener);
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        UnityAds.load(placementId, this.activity.loadListener);
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
        // A show that ends in any other completion state still triggers the reload above but
        // grants nothing.
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
            this.activity.grantVideoReward();
        }
    }
}

/*
 * Receives Unity Ads load results for TaoChienDichActivity1. A successful load sets the activity's
 * rewardReady flag. A failed load is only logged and leaves the flag unchanged, and nothing here
 * retries the load.
 */
package sub4sub.subscribers.main;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class AdLoadListener implements IUnityAdsLoadListener {
    public final TaoChienDichActivity1 activity;

    public AdLoadListener(TaoChienDichActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsAdLoaded: " + "true");
        this.activity.rewardReady = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
    }
}

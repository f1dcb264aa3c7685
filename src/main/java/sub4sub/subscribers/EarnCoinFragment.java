package sub4sub.subscribers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class EarnCoinFragment extends androidx.fragment.app.n implements View.OnClickListener, IUnityAdsInitializationListener {
    public String appId = "YOUR_UNITY_GAME_ID";
    public String rewardedPlacementId = "Android_Rewarded";
    /**
     * True only between a successful load and the end of the next show; onClick reads it, and both
     * Unity listeners write it.
     */
    public boolean adLoaded = false;
    public final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        public void onUnityAdsAdLoaded(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsAdLoaded: " + true);
            EarnCoinFragment.this.adLoaded = true;
        }

        // A failed load only logs; adLoaded stays false, so a later tap on watchVideo asks for the
        // ad again.
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + unityAdsLoadError + "] " + message);
        }
    };
    public final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            // The flag is cleared before reloading so that onClick cannot show an ad that has
            // already been used.
            EarnCoinFragment.this.adLoaded = false;
            UnityAds.load(placementId, EarnCoinFragment.this.loadListener);
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Only COMPLETED earns the reward; a skipped view still triggers the reload above but
            // gets no toast and no reward.
            if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                try {
                    if (EarnCoinFragment.this.w() != null) {
                        Toast.makeText(EarnCoinFragment.this.w(), String.format(EarnCoinFragment.this.E(R.string.view_success_received1), com.google.firebase.remoteconfig.c.b().c("usubnew_video_reward")), Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                androidx.appcompat.d.h().k(com.google.firebase.database.r.a(com.google.firebase.remoteconfig.c.b().c("usubnew_video_reward")));
            }
        }

        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
            EarnCoinFragment.this.adLoaded = false;
            UnityAds.load(placementId, EarnCoinFragment.this.loadListener);
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + unityAdsShowError + "] " + message);
        }
    };

    public EarnCoinFragment.OnEarnCoinListener listener;

    public interface OnEarnCoinListener {
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        // The hosting context must implement OnEarnCoinListener; any other host makes this throw a
        // RuntimeException.
        if (context instanceof OnEarnCoinListener) {
            this.listener = (OnEarnCoinListener) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        if (this.x_2 != null) {
            this.x_2.getString("param1");
            this.x_2.getString("param2");
        }
        // Test mode is off and this fragment is the initialization listener, so the first load
        // happens in onInitializationComplete.
        UnityAds.initialize(r(), this.appId, false, this);
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_kiemcoin1, container, false);
        rootView.findViewById(R.id.invite_user).setOnClickListener(this);
        rootView.findViewById(R.id.watchVideo).setOnClickListener(this);
        rootView.findViewById(R.id.buyCredits).setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void K() {
        super.K();
    }

    @Override
    public final void M() {
        super.M();
    }

    @Override
    public final void O() {
        super.O();
    }

    @Override
    public final void P() {
        super.P();
    }

    @Override
    public final void onClick(View v) {
        // The click animation runs before the network check, so taps animate even when the device
        // is offline.
        v.startAnimation(AnimationUtils.loadAnimation(this.r().getApplicationContext(), R.anim.click_anim));
        Intent intent;
        ConnectivityManager cm =
            (ConnectivityManager) this.r().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            int viewId = v.getId();

            if (viewId == R.id.buyCredits) {
                intent = new Intent(this.r().getApplicationContext(), BuyCreditActivity.class);
                this.f0(intent);
            } else if (viewId == R.id.invite_user) {
                intent = new Intent(this.r().getApplicationContext(), MoiBanBeActivity1.class);
                this.f0(intent);
            } else if (viewId == R.id.watchVideo && this.adLoaded) {
                UnityAds.show(this.r(), this.rewardedPlacementId, new UnityAdsShowOptions(), this.showListener);
            } else if (viewId == R.id.watchVideo && UnityAds.isInitialized()) {
                UnityAds.load(this.rewardedPlacementId, this.loadListener);
            }
            // Returning here limits the no-internet dialog to the offline case.
            return;
        }
        sub4sub.subscribers.Util1.DialogUtil.showDialog(this.r().getApplicationContext(),
            this.E(R.string.no_internet1), this.E(R.string.no_internet_detail1));
    }

    @Override
    public final void onInitializationComplete() {
        Log.v("UnityAdsExample", "onInitializationComplete: ");
        UnityAds.load(rewardedPlacementId, this.loadListener);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + unityAdsInitializationError + "] " + message);
    }
}

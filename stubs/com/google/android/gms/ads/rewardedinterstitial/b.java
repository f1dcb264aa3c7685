// Stand-in for AdMob's RewardedInterstitialAdLoadCallback (shrunk name b): j = onAdFailedToLoad, k = onAdLoaded.
package com.google.android.gms.ads.rewardedinterstitial;

public class b {
    public void j(com.google.android.gms.ads.j loadAdError) {
    }

    public void k(Object ad) {
    }
}

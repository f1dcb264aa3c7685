// Stand-in for AdMob's RewardedInterstitialAd (shrunk name a): loads at once; showing reports the ad as watched.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e;
import com.google.android.gms.ads.m;

public class a {
    // load(context, adUnitId, request, callback)
    public static void b(Context context, String adUnitId, e request, b callback) {
        // Always loads; AdMob may instead call j with a LoadAdError.
        new Handler(Looper.getMainLooper()).post(() -> callback.k(new a()));
    }

    // show(activity, rewardListener)
    public void c(Activity activity, m rewardListener) {
        new Handler(Looper.getMainLooper()).post(rewardListener::onUserEarnedReward);
    }
}

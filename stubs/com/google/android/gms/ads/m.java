// Stand-in for AdMob's OnUserEarnedRewardListener (shrunk name m; its RewardItem parameter was dropped).
package com.google.android.gms.ads;

public interface m {
    void onUserEarnedReward();
}

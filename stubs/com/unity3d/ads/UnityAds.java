// Stand-in for Unity Ads' UnityAds: initialises, loads and shows at once, reporting every ad as completed.
package com.unity3d.ads;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    // The app install that initialised the SDK
    private static Object initializedFor;

    /**
     * Empty, unlike Unity Ads, so no failure is ever reported.
     */
    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        post(() -> {
            initializedFor = ActivityThread.currentApplication();
            listener.onInitializationComplete();
        });
    }

    public static boolean isInitialized() {
        return initializedFor != null && initializedFor == ActivityThread.currentApplication();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    /**
     * Completes even for a placement never loaded; Unity Ads reports a NOT_READY show failure
     * then.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}

// Stand-in for AdMob's MobileAds: initialises at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    // initialize(context, listener)
    public static void a(Context context, com.google.android.gms.ads.initialization.c listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}

// Stand-in for FirebaseCrashlytics (shrunk name h): logs what it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public class h {
    public static final h INSTANCE = new h();

    public void a(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }
}

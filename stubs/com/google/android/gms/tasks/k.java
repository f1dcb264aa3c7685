// Stand-in for Play services' TaskExecutors (shrunk name k): a is the main-thread executor.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}

// Stand-in for FirebaseRemoteConfig (shrunk name c): defaults, fetched and activated values of one install; the fetch reaches
// no server and brings serverValues(), which only a test sets. Getters read activated, then default values, then 0/false/"".
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.tasks.k;
import com.google.firebase.remoteconfig.internal.b;
import com.google.firebase.remoteconfig.internal.f;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class c {
    private static Application app;
    private static Map<String, String> server;
    private static c instance;

    public final Context a;
    public final Executor c = k.a;
    public final b d = new b();
    public final b f = new b();
    public final f g;

    private c(Context context) {
        a = context;
        g = new f(context, c);
    }

    private static void forCurrentInstall() {
        Application current = ActivityThread.currentApplication();
        if (current != app) {
            app = current;
            server = new HashMap<>();
            instance = null;
        }
    }

    /** What the Remote Config server answers on this install (empty unless a test puts values in). */
    public static synchronized Map<String, String> serverValues() {
        forCurrentInstall();
        return server;
    }

    public static synchronized c b() {
        forCurrentInstall();
        if (instance == null) {
            instance = new c(app);
        }
        return instance;
    }

    private String value(String key) {
        // The first cache holding the key wins even if its value does not parse, so a non-numeric
        // activated value gives 0 from c(key) and false from a(key), where Remote Config would go
        // on to the default value.
        for (b cache : new b[] {d, f}) {
            if (cache.a != null && cache.a.b.has(key)) {
                return cache.a.b.optString(key);
            }
        }
        return null;
    }

    public boolean a(String key) {
        String v = value(key);
        return v != null && v.trim().matches("(?i)1|true|t|yes|y|on");
    }

    public long c(String key) {
        String v = value(key);
        try {
            return v == null ? 0L : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String d(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }
}

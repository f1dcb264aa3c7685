// Stand-in for Remote Config's ConfigFetchHandler (shrunk name f): a fetch reaches no server; it puts what the server
// answers (c.serverValues()) into the fetched cache e.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f {
    public static final long i_3 = 43200L;

    public final n g;
    public final b e = new b();
    public final Executor c;

    public f(Context context, Executor executor) {
        g = new n(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
        c = executor;
    }

    /**
     * The interval is ignored, so every call fetches; Remote Config skips a fetch while the last
     * one is younger than it.
     */
    public i<Object> a(long minimumFetchIntervalSeconds) {
        try {
            JSONObject answer = new JSONObject(com.google.firebase.remoteconfig.c.serverValues());
            return e.c(new c(answer, new Date(), new JSONArray(), new JSONObject()));
        } catch (JSONException ex) {
            return l.d(ex);
        }
    }
}

// Stand-in for Remote Config's ConfigContainer (shrunk name c): a set of config values (b); f is the fetch time of defaults.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {
    public static final Date f = new Date(0L);

    public final JSONObject b;

    /**
     * Keeps only configs, dropping the other arguments Remote Config stores.
     */
    public c(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        b = new JSONObject(configs.toString());
    }
}

// Stand-in for Remote Config's ConfigContainer (shrunk name c): a set of config values (b) and their fetch time.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {
    public static final Date f = new Date(0L);

    public final JSONObject b;
    public final Date d;

    public c(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        b = new JSONObject(configs.toString());
        d = fetchTime;
    }
}

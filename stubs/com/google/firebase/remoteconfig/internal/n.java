// Stand-in for Remote Config's ConfigMetadataClient: its SharedPreferences a.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class n {
    public final SharedPreferences a;

    public n(SharedPreferences prefs) {
        a = prefs;
    }
}

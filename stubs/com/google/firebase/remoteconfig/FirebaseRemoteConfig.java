// Stand-in for FirebaseRemoteConfig under its public name: reads the same store as c.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }

    public long getLong(String key) {
        return c.b().c(key);
    }
}

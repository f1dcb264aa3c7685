// Stand-in for Remote Config's setConfigSettingsAsync step (shrunk lambda a): stores the minimum fetch interval.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class a implements Callable<Void> {
    private final c config;
    private final h settings;

    public a(int lambdaId, c config, h settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}

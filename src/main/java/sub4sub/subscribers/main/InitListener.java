/*
 * Ads initialization callback whose completion method ignores the event and does nothing.
 */
package sub4sub.subscribers.main;

public final class InitListener implements com.google.android.gms.ads.initialization.c {
    public InitListener() {
    }

    @Override
    public void onInitializationComplete() {
    }
}

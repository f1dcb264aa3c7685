/*
 * Runnable that calls startCountdownIfNeeded on the SubscribeFragment given at construction each
 * time it runs.
 */
package sub4sub.subscribers.main;

public final class RefreshRunnable implements Runnable {
    public final SubscribeFragment fragment;

    public RefreshRunnable(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startCountdownIfNeeded();
    }
}

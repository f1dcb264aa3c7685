/*
 * Runnable that calls queryNextCandidate on the SubscribeFragment given at construction each time
 * it runs.
 */
package sub4sub.subscribers.main;

public final class ReloadRunnable implements Runnable {
    public final SubscribeFragment fragment;

    public ReloadRunnable(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.queryNextCandidate();
    }
}

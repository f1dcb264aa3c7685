package sub4sub.subscribers.main;

/**
 * Runnable that makes the fragment query the next candidate channel.
 */
public final class ReloadRunnable implements Runnable {
    public final SubscribeFragment activity;

    public ReloadRunnable(SubscribeFragment act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        activity.queryNextCandidate();
    }
}

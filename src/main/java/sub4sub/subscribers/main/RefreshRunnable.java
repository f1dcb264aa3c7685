package sub4sub.subscribers.main;

/**
 * Runnable for the countdown check; the fragment decides whether a countdown is needed.
 */
public final class RefreshRunnable implements Runnable {
    public final SubscribeFragment activity;

    public RefreshRunnable(SubscribeFragment act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        activity.startCountdownIfNeeded();
    }
}
